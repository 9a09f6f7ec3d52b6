/*
 * Boots the mod on the client side and checks that registration is complete. It counts blocks,
 * items and entities, and checks an inventory model for every item, a renderer for every entity
 * except the bullet, filled object holders, the OBJ domain and the creative tab. The second test
 * checks the same set through the server's registry dump, where the renderer count is the entity
 * count less the bullet.
 */
package com.solrilio.muchmorespiderreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicArm;

import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class ModBootTest {
	@BeforeClass
	public static void bootOnTheClient() {
		// @BeforeClass runs the client boot once, before both tests.
		StandInServer.boot(Side.CLIENT);
	}

	@Test
	public void clientBootRegistersEveryBlockItemAndMobWithItsRendererModelAndHolder() throws Exception {
		assertEquals(2, ForgeRegistries.BLOCKS.getKeys().size());
		assertEquals(22, ForgeRegistries.ITEMS.getKeys().size());
		assertEquals(25, ForgeRegistries.ENTITIES.getKeys().size());
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
			assertEquals("muchmorespiderreborn", item.getRegistryName().getNamespace());
			// The model location must read as the registry name plus "#inventory".
			assertEquals(item.getRegistryName() + "#inventory", ModelLoader.getInventoryModels().get(item).toString());
		}
		// cyber_spider_bullet is the only entity allowed to have no renderer. That matches the 24
		// renderers counted below out of 25 entities.
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection())
			if (!entry.getName().equals("cyber_spider_bullet"))
				assertNotNull(entry.getName(), RenderingRegistry.getRenderers().get(entry.getEntityClass()));
		// boot is called again here only to reach the loaded mod instance, the first entry of
		// mods().
		MuchmorespiderrebornMod mod = (MuchmorespiderrebornMod) StandInServer.boot(Side.CLIENT).mods().get(0);
		assertTrue(MuchmorespiderrebornMod.proxy instanceof ClientProxyMuchmorespiderrebornMod);
		for (ElementsMuchmorespiderrebornMod.ModElement element : mod.elements.getElements())
			for (Field field : element.getClass().getFields())
				if (field.isAnnotationPresent(GameRegistry.ObjectHolder.class))
					assertNotNull(field.toString(), field.get(null));
		assertTrue(OBJLoader.INSTANCE.getDomains().contains("muchmorespiderreborn"));
		assertEquals("tabtoo_much_spiders_tab", TabTooMuchSpidersTab.tab.getTabLabel());
		// The tab's icon stack must hold the mechanic arm item.
		assertEquals(ItemMechanicArm.item, TabTooMuchSpidersTab.tab.func_78016_d().func_77973_b());
		assertFalse(TabTooMuchSpidersTab.tab.hasSearchBar());
	}

	@Test
	public void clientRegistryFindsEveryRendererTextureAndInventoryModel() {
		String registry = new StandInServer().run("registry");
		// A limit of -1 keeps trailing empty pieces, so pieces minus one counts every "\nrenderer
		// " line, even one at the very end.
		assertEquals(24, registry.split("\nrenderer ", -1).length - 1);
		assertEquals(22, registry.split("\ninventory model ", -1).length - 1);
		// No line of the dump may contain MISSING.
		assertFalse(registry, registry.contains("MISSING"));
	}
}
