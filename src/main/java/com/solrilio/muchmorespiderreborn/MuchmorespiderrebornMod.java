/*
 * Forge entry point that drives the element collection through the lifecycle. Pre-init discovers
 * and sets up the elements, the registry handlers turn their suppliers into blocks, items and
 * entities, and the later lifecycle events go straight to the side-specific proxy. The client
 * model event is passed on to the elements, whose overrides read item fields that registration has
 * filled.
 */
package com.solrilio.muchmorespiderreborn;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = MuchmorespiderrebornMod.MODID, version = MuchmorespiderrebornMod.VERSION)
public class MuchmorespiderrebornMod {
	public static final String MODID = "muchmorespiderreborn";
	public static final String VERSION = "1.0";
	/**
	 * Forge sets this to the client or server class for the running side before the lifecycle
	 * events; the server class's hooks are all empty.
	 */
	@SidedProxy(clientSide = "com.solrilio.muchmorespiderreborn.ClientProxyMuchmorespiderrebornMod", serverSide = "com.solrilio.muchmorespiderreborn.ServerProxyMuchmorespiderrebornMod")
	public static IProxyMuchmorespiderrebornMod proxy;
	public ElementsMuchmorespiderrebornMod elements = new ElementsMuchmorespiderrebornMod();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Registered first so the registry events fired after pre-init reach the handlers below.
		MinecraftForge.EVENT_BUS.register(this);
		// Must come before the next line, because the element list is empty until discovery runs.
		elements.preInit(event);
		// Runs after every element's initElements, so a hook here sees all the suppliers already
		// added.
		elements.getElements().forEach(element -> element.preInit(event));
		proxy.preInit(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		proxy.postInit(event);
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		proxy.serverLoad(event);
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		// An empty list registers nothing, and the suppliers arrive in sort-id order.
		event.getRegistry().registerAll(elements.blocks.stream().map(Supplier::get).toArray(Block[]::new));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(elements.items.stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityEntry> event) {
		event.getRegistry().registerAll(elements.entities.stream().map(Supplier::get).toArray(EntityEntry[]::new));
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Elements that override this set inventory models from their injected item fields; the
		// rest do nothing.
		elements.getElements().forEach(element -> element.registerModels(event));
	}
}
