/*
 * Applies four 10-tick status effects to the living entity under the "entity" key, so they fade
 * within 10 ticks after the calls stop.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

/**
 * Gives the nether hero the nether heros set bonus every living update, without the armour check.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureNetherHeroOnEntityTickUpdate extends ElementsMuchmorespiderrebornMod.ModElement
{
	public ProcedureNetherHeroOnEntityTickUpdate(ElementsMuchmorespiderrebornMod instance)
	{
		super(instance, 93);
	}

	/**
	 * Static, so callers run it without the element instance.
	 */
	public static void executeProcedure(Map<String, Object> dependencies)
	{
		// With no entity there is a logged message and no effects.
		if (dependencies.get("entity") == null)
		{
			System.err.println("Failed to load dependency entity for procedure NetherHeroOnEntityTickUpdate!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The four amplifiers, 2, 4, 3 and 2, match the fire resistance, speed, jump boost and
		// resistance levels the armour test expects from a player in the full nether heros set.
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
