/*
 * Registers a hoe built on its own tool material and binds it to an inventory model on the client.
 * initElements queues a supplier for an anonymous ItemHoe subclass, and Forge injects the
 * registered item into the item field by name before registerModels uses it.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemEmeraldHoe extends ElementsMuchmorespiderrebornMod.ModElement {
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_hoe")
	public static final Item item = null;

	public ItemEmeraldHoe(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 63);
	}

	@Override
	public void initElements() {
		// addToolMaterial takes name, harvest level 3, 1800 uses, efficiency 10, damage 8 and
		// enchantability 100.
		elements.items.add(() -> new ItemHoe(EnumHelper.addToolMaterial("EMERALD_HOE", 3, 1800, 10, 8, 100)) {
			@Override
			public Set<String> getToolClasses(ItemStack stack) {
				// Only the key set is returned, so callers see the single class "hoe"; the level 3
				// stored as the value is discarded.
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("hoe", 3);
				return ret.keySet();
			}
		}.func_77655_b("emerald_hoe").setRegistryName("emerald_hoe").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_hoe", "inventory"));
	}
}
