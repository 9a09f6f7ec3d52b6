/*
 * Contract for side-specific proxies, made of four hooks. Each hook receives the matching FML
 * lifecycle event: pre-initialization, initialization, post-initialization or server start.
 */
package com.solrilio.muchmorespiderreborn;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public interface IProxyMuchmorespiderrebornMod {
	public void preInit(FMLPreInitializationEvent event);

	public void init(FMLInitializationEvent event);

	public void postInit(FMLPostInitializationEvent event);

	public void serverLoad(FMLServerStartingEvent event);
}
