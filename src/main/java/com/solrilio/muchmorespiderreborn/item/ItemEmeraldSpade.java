/*
 * Registers a spade on its own tool material, overrides one field value and its tool classes, then
 * binds its inventory model on the client. initElements queues the supplier, and Forge injects the
 * registered item into the item field, which registerModels depends on.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemEmeraldSpade extends ElementsMuchmorespiderrebornMod.ModElement {
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_spade")
	public static final Item item = null;

	public ItemEmeraldSpade(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 62);
	}

	@Override
	public void initElements() {
		// Tool material: harvest level 3, 1800 uses, efficiency 10, damage 3.5 and enchantability
		// 100.
		elements.items.add(() -> new ItemSpade(EnumHelper.addToolMaterial("EMERALD_SPADE", 3, 1800, 10, 3.5f, 100)) {
			{
				// Set in an instance initializer, which runs after the ItemSpade constructor and
				// so overwrites its value of field_185065_c.
				field_185065_c = -3.0f;
			}

			@Override
			public Set<String> getToolClasses(ItemStack stack) {
				// Only the key set leaves this method, so the result is just "spade" and the value
				// 3 goes unused.
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("spade", 3);
				return ret.keySet();
			}
		}.func_77655_b("emerald_spade").setRegistryName("emerald_spade").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_spade", "inventory"));
	}
}
