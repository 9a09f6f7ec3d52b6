/*
 * Registers a pickaxe on its own tool material, overrides one field value and its tool classes,
 * then binds its inventory model on the client. The supplier queued in initElements is run at
 * registration, and the injected item field is what registerModels reads.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemEmeraldPickaxe extends ElementsMuchmorespiderrebornMod.ModElement {
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_pickaxe")
	public static final Item item = null;

	public ItemEmeraldPickaxe(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 60);
	}

	@Override
	public void initElements() {
		// Tool material: harvest level 3, 1800 uses, efficiency 10, damage 5 and enchantability
		// 100.
		elements.items.add(() -> new ItemPickaxe(EnumHelper.addToolMaterial("EMERALD_PICKAXE", 3, 1800, 10, 5, 100)) {
			{
				// The instance initializer runs after the ItemPickaxe constructor, so this value
				// replaces whatever that constructor put in field_185065_c.
				field_185065_c = -2.8F;
			}

			@Override
			public Set<String> getToolClasses(ItemStack stack) {
				// Returns a key set holding only "pickaxe"; the 3 put as its value never reaches
				// the caller.
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("pickaxe", 3);
				return ret.keySet();
			}
		}.func_77655_b("emerald_pickaxe").setRegistryName("emerald_pickaxe").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_pickaxe", "inventory"));
	}
}
