/*
 * Invoked from the nether heros helmet's onArmorTick with the wearer. It grants four potion
 * effects when the wearer is a player whose chest, legs and feet slots hold this set's body, legs
 * and boots items. The helmet slot is not checked, because the only caller shown is the helmet's
 * own tick. A missing entity key is logged to standard error and nothing happens.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemNetherHeros;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureNetherHerosHelmetTickEvent extends ElementsMuchmorespiderrebornMod.ModElement 
{
	public ProcedureNetherHerosHelmetTickEvent(ElementsMuchmorespiderrebornMod instance) 
	{
		super(instance, 54);
	}

	public static void executeProcedure(Map<String, Object> dependencies) 
	{
		if (dependencies.get("entity") == null) 
		{
			System.err.println("Failed to load dependency entity for procedure NetherHerosHelmetTickEvent!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Slot indices 2, 1 and 0 hold chest, legs and feet, and items are compared by reference.
		// A non-player is compared with ItemStack.field_190927_a, not with a slot.
		if (new ItemStack(ItemNetherHeros.body, 1).func_77973_b() == (entity instanceof EntityPlayer ? ((EntityPlayer) entity).field_71071_by.field_70460_b.get(2) : ItemStack.field_190927_a).func_77973_b() 
		&& new ItemStack(ItemNetherHeros.legs, 1).func_77973_b() == (entity instanceof EntityPlayer ? ((EntityPlayer) entity).field_71071_by.field_70460_b.get(1) : ItemStack.field_190927_a).func_77973_b() 
		&& new ItemStack(ItemNetherHeros.boots, 1).func_77973_b() == (entity instanceof EntityPlayer ? ((EntityPlayer) entity).field_71071_by.field_70460_b.get(0) : ItemStack.field_190927_a).func_77973_b()) 
		{
			// Each effect lasts 10 ticks, at amplifiers 2, 4, 3 and 2. They are reapplied on each
			// armor tick, so they stay active only while the full set is worn.
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76426_n, 10, 2));
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76424_c, 10, 4));
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76430_j, 10, 3));
			if (entity instanceof EntityLivingBase)
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76429_m, 10, 2));
		}
	}
}
