/*
 * Client-side proxy whose only work is in preInit, where it registers the "muchmorespiderreborn"
 * domain with Forge's OBJLoader so OBJ models in that domain can be loaded. The init, postInit and
 * serverLoad hooks do nothing.
 */
package com.solrilio.muchmorespiderreborn;

import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class ClientProxyMuchmorespiderrebornMod implements IProxyMuchmorespiderrebornMod {
	public void init(FMLInitializationEvent event) {
	}

	public void preInit(FMLPreInitializationEvent event) {
		OBJLoader.INSTANCE.addDomain("muchmorespiderreborn");
	}

	public void postInit(FMLPostInitializationEvent event) {
	}

	public void serverLoad(FMLServerStartingEvent event) {
	}
}
