/*
 * Defines one armour material and queues four armour pieces (head, chest, legs and feet) that
 * share it, each placed in the mod's creative tab. Forge fills the static fields by ObjectHolder
 * injection from the matching registry names once the items are registered. registerModels then
 * binds each field to its inventory model, so it relies on initElements' suppliers having been
 * registered under exactly those names.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemEmeraldArmor extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Declared final and null, but Forge sets it by reflection after registration, so reading it
	 * before then yields null.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_armorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_armorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_armorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:emerald_armorboots")
	public static final Item boots = null;

	public ItemEmeraldArmor(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 52);
	}

	@Override
	public void initElements() {
		// Arguments in order: name, texture prefix, durability factor 35, per-slot protection {10,
		// 9, 10, 8} in feet, legs, chest, head order, enchantability 100, equip sound and
		// toughness 0. That gives boots 10, leggings 9, chestplate 10 and helmet 8.
		ItemArmor.ArmorMaterial armormaterial = EnumHelper.addArmorMaterial("EMERALD_ARMOR", "muchmorespiderreborn:emerald_", 35, new int[]{10, 9, 10, 8}, 100, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")), 0.0f);
		// All four suppliers capture the same armormaterial instance and pass render index 0; only
		// the equipment slot and the names differ.
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.HEAD).func_77655_b("emerald_armorhelmet").setRegistryName("emerald_armorhelmet").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.CHEST).func_77655_b("emerald_armorbody").setRegistryName("emerald_armorbody").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.LEGS).func_77655_b("emerald_armorlegs").setRegistryName("emerald_armorlegs").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.FEET).func_77655_b("emerald_armorboots").setRegistryName("emerald_armorboots").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Only metadata 0 gets a model, which covers these items because none of them is created
		// with subtypes.
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_armorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_armorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_armorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("muchmorespiderreborn:emerald_armorboots", "inventory"));
	}
}
