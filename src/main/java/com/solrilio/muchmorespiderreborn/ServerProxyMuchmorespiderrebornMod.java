package com.solrilio.muchmorespiderreborn;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/** The dedicated server has nothing to do on its side, so every hook is empty. */
public class ServerProxyMuchmorespiderrebornMod implements IProxyMuchmorespiderrebornMod {
	/**
	 * These empty hooks let the mod class call the proxy unconditionally on a dedicated server.
	 */
	public void preInit(FMLPreInitializationEvent event) {
	}

	public void init(FMLInitializationEvent event) {
	}

	public void postInit(FMLPostInitializationEvent event) {
	}

	public void serverLoad(FMLServerStartingEvent event) {
	}
}
