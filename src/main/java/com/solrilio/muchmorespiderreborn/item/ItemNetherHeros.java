/*
 * Defines a four-piece armor set that shares one armor material, and registers each piece through
 * the mod's element system. initElements builds the material and queues one supplier per piece
 * into elements.items. Forge then fills the four static holder fields from the registry names
 * those suppliers set. registerModels binds each holder to its inventory model, so it depends on
 * registration having finished first. Only the helmet overrides onArmorTick, which passes the
 * wearer to ProcedureNetherHerosHelmetTickEvent; that procedure checks the other three slots for
 * this set.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureNetherHerosHelmetTickEvent;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemNetherHeros extends ElementsMuchmorespiderrebornMod.ModElement
{
	/**
	 * Each final holder starts as null; Forge injects the registered item whose registry name
	 * matches the annotation, the same names set in initElements.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:nether_heroshelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:nether_herosbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:nether_heroslegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:nether_herosboots")
	public static final Item boots = null;
	public ItemNetherHeros(ElementsMuchmorespiderrebornMod instance) 
	{
		super(instance, 53);
	}

	@Override
	public void initElements() 
	{
		// The reduction array is indexed feet, legs, chest, head, so boots give 10, leggings 12,
		// chestplate 15 and helmet 12. The durability factor 50 is multiplied by each slot's base
		// value; for the helmet that is 11 × 50 = 550. Enchantability is 9 and toughness is 0.
		// Every piece below captures this one material instance.
		ItemArmor.ArmorMaterial armormaterial = EnumHelper.addArmorMaterial("NETHER_HEROS", "muchmorespiderreborn:nk_", 50,
				new int[] {10, 12, 15, 12}, 9,
				SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")), 0f);
		// Items are added as suppliers, so each ItemArmor is built only when the element system
		// invokes them. The 0 passed to ItemArmor is the render index, which is the same for all
		// four pieces.
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.HEAD) 
		{
			@Override
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) 
			{
				super.onArmorTick(world, entity, itemstack);
				// Only "entity" is put in the map, which is the one key the procedure reads. No
				// item stack is passed.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				ProcedureNetherHerosHelmetTickEvent.executeProcedure(dependencies);
			}
		}.func_77655_b("nether_heroshelmet").setRegistryName("nether_heroshelmet").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.CHEST).func_77655_b("nether_herosbody").setRegistryName("nether_herosbody").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.LEGS).func_77655_b("nether_heroslegs").setRegistryName("nether_heroslegs").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.FEET).func_77655_b("nether_herosboots").setRegistryName("nether_herosboots").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) 
	{
		// These calls read the holders, so they must run after the items are registered. Each
		// piece gets metadata 0 with the "inventory" variant, under the same name as its registry
		// entry.
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("muchmorespiderreborn:nether_heroshelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("muchmorespiderreborn:nether_herosbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("muchmorespiderreborn:nether_heroslegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("muchmorespiderreborn:nether_herosboots", "inventory"));
	}
}
