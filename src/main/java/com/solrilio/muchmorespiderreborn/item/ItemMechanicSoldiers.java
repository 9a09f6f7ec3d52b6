/*
 * Builds one armour material in initElements and hands it to four item suppliers, one per
 * equipment slot, so all four pieces share durability, protection table and enchantability. Only
 * the helmet subclass overrides onArmorTick, passing the wearer and its own stack to the procedure
 * as a map; the body, legs and boots are plain armour. On the client, each of the four holder
 * fields gets an inventory model once Forge has filled it.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureMechanicSoldiersHelmetTickEvent;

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

/**
 * Armor element that registers four armor pieces sharing one material. The helmet runs the set
 * bonus procedure every tick it is worn.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemMechanicSoldiers extends ElementsMuchmorespiderrebornMod.ModElement
{
	/**
	 * Each holder id matches a registry name set in initElements; all four stay null until Forge
	 * injects them.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:mechanic_soldiershelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:mechanic_soldiersbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:mechanic_soldierslegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("muchmorespiderreborn:mechanic_soldiersboots")
	public static final Item boots = null;
	public ItemMechanicSoldiers(ElementsMuchmorespiderrebornMod instance)
	{
		// 56 is the lowest sort id among the fur, arm, blaster and sword elements, so these four
		// pieces enter the item list ahead of them.
		super(instance, 56);
	}

	@Override
	public void initElements()
	{
		// Durability factor 40, protection per slot {6, 9, 11, 6}, enchantability 9, toughness 0.
		ItemArmor.ArmorMaterial armormaterial = EnumHelper.addArmorMaterial("MECHANIC_SOLDIERS", "muchmorespiderreborn:mechanic_soldiers_", 40,
				new int[] {6, 9, 11, 6}, 9,
				SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")), 0f);
		// The material is created once per initElements call and captured by all four suppliers;
		// its protection array is indexed feet first, so boots get 6, legs 9, body 11 and helmet
		// 6.
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.HEAD)
		{
			@Override
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack)
			{
				super.onArmorTick(world, entity, itemstack);
				// The procedure needs both keys: it enchants the helmet stack and checks the
				// wearer's other pieces.
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				dependencies.put("itemstack", itemstack);
				// Runs on every armour tick of the helmet; the armour test shows a lone helmet
				// gets enchanted but no potion effects, while the full set gets speed and night
				// vision.
				ProcedureMechanicSoldiersHelmetTickEvent.executeProcedure(dependencies);
			}
		}.func_77655_b("mechanic_soldiershelmet").setRegistryName("mechanic_soldiershelmet").func_77637_a(TabTooMuchSpidersTab.tab));
		// No tick override, so without the helmet nothing calls the procedure.
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.CHEST).func_77655_b("mechanic_soldiersbody").setRegistryName("mechanic_soldiersbody").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.LEGS).func_77655_b("mechanic_soldierslegs").setRegistryName("mechanic_soldierslegs").func_77637_a(TabTooMuchSpidersTab.tab));
		elements.items.add(() -> new ItemArmor(armormaterial, 0, EntityEquipmentSlot.FEET).func_77655_b("mechanic_soldiersboots").setRegistryName("mechanic_soldiersboots").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event)
	{
		// Model locations reuse each piece's registry name with the inventory variant and metadata
		// 0.
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("muchmorespiderreborn:mechanic_soldiershelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("muchmorespiderreborn:mechanic_soldiersbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("muchmorespiderreborn:mechanic_soldierslegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("muchmorespiderreborn:mechanic_soldiersboots", "inventory"));
	}
}
