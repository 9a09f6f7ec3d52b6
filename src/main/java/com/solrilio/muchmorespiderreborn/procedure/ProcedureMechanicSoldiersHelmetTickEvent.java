/*
 * Applies bonuses driven by an entity and an item stack. First, if func_77948_v on the stack
 * returns false, it adds three enchantments to that stack. Then, if the entity is a player whose
 * chest, legs and feet slots hold the matching ItemMechanicSoldiers pieces, it applies three
 * potion effects. Both dependency keys are required; if either is missing, a message goes to
 * standard error and the call returns with no change.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicSoldiers;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureMechanicSoldiersHelmetTickEvent extends ElementsMuchmorespiderrebornMod.ModElement 
{
	public ProcedureMechanicSoldiersHelmetTickEvent(ElementsMuchmorespiderrebornMod instance) 
	{
		super(instance, 55);
	}

	public static void executeProcedure(Map<String, Object> dependencies) 
	{
		// Both presence checks come before the casts below, so a missing key ends the call with
		// only a logged message.
		if (dependencies.get("entity") == null) 
		{
			System.err.println("Failed to load dependency entity for procedure MechanicSoldiersHelmetTickEvent!");
			return;
		}
		if (dependencies.get("itemstack") == null) 
		{
			System.err.println("Failed to load dependency itemstack for procedure MechanicSoldiersHelmetTickEvent!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		ItemStack itemstack = (ItemStack) dependencies.get("itemstack");
		
		// The enchantments go onto the stack that was passed in, at levels 5, 5 and 2. This only
		// happens while func_77948_v reports false.
		if(!itemstack.func_77948_v()) 
		{
			itemstack.func_77966_a(Enchantments.field_185297_d, 5);
			itemstack.func_77966_a(Enchantments.field_77329_d, 5);
			itemstack.func_77966_a(Enchantments.field_185307_s, 2);
		}
		// Armor slots are read by index: 2 is compared with body, 1 with legs and 0 with boots,
		// and the head slot is never checked. Items are compared by reference through
		// func_77973_b. A non-player entity is compared with ItemStack.field_190927_a instead of a
		// slot.
		if (new ItemStack(ItemMechanicSoldiers.body, 1).func_77973_b() == (entity instanceof EntityPlayer ? ((EntityPlayer) entity).field_71071_by.field_70460_b.get(2) : ItemStack.field_190927_a).func_77973_b() 
		&& new ItemStack(ItemMechanicSoldiers.legs, 1).func_77973_b() == (entity instanceof EntityPlayer ? ((EntityPlayer) entity).field_71071_by.field_70460_b.get(1) : ItemStack.field_190927_a).func_77973_b()
		&& new ItemStack(ItemMechanicSoldiers.boots, 1).func_77973_b() == (entity instanceof EntityPlayer ? ((EntityPlayer) entity).field_71071_by.field_70460_b.get(0) : ItemStack.field_190927_a).func_77973_b()) 
		{
			// PotionEffect takes the effect, a duration in ticks and an amplifier. The first two
			// effects last 10 ticks at amplifiers 5 and 4, and the third lasts 400 ticks at
			// amplifier 10. The short effects stay active only if the procedure is called again
			// before they expire.
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76424_c, 10, 5));
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76430_j, 10, 4));
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76439_r, 400, 10));
		}
	}
}
