/*
 * Adds one emerald sword item to the shared item list and, on the client, points its inventory
 * model at the matching resource. The static item field is how the model hook reaches the
 * registered object.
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
public class ItemEmeraldSword extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Null in source; Forge fills it with the item registered under this id, which registerModels
	 * reads.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_sword")
	public static final Item item = null;

	public ItemEmeraldSword(ElementsMuchmorespiderrebornMod instance) {
		// Sort id 61 places it after ids 56 to 59 in initElements order.
		super(instance, 61);
	}

	@Override
	public void initElements() {
		// Harvest level 3, 1800 uses, efficiency 10, attack bonus 8 and enchantability 100.
		elements.items.add(() -> new ItemSword(EnumHelper.addToolMaterial("EMERALD_SWORD", 3, 1800, 10, 8, 100)) {
			@Override
			public Set<String> getToolClasses(ItemStack stack) {
				// Callers get a one-element set holding "sword"; the 3 stored with it does not
				// reach them.
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("sword", 3);
				return ret.keySet();
			}
		}.func_77655_b("emerald_sword").setRegistryName("emerald_sword").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Metadata 0 with the inventory variant.
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_sword", "inventory"));
	}
}
