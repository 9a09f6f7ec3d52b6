/*
 * Adds the nether hero's sword, built on a tool material created inside its supplier, to the item
 * list, and binds its inventory model on the client; the static holder field connects the two.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemNetherHerosSword extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Stays null until Forge injects the item registered under this id.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:nether_heros_sword")
	public static final Item item = null;

	public ItemNetherHerosSword(ElementsMuchmorespiderrebornMod instance) {
		// Sort id 64, after the emerald sword's 61.
		super(instance, 64);
	}

	@Override
	public void initElements() {
		// Harvest level 3, 2000 uses, efficiency 10, attack bonus 10 and enchantability 9.
		elements.items.add(() -> new ItemSword(EnumHelper.addToolMaterial("NETHER_HEROS_SWORD", 3, 2000, 10, 10, 9)) {
			@Override
			public Set<String> getToolClasses(ItemStack stack) {
				// As with the emerald sword, only the key set is returned, so callers see just
				// "sword".
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("sword", 3);
				return ret.keySet();
			}
		}.func_77655_b("nether_heros_sword").setRegistryName("nether_heros_sword").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Reads the injected field, so it relies on item registration having run first.
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("muchmorespiderreborn:nether_heros_sword", "inventory"));
	}
}
