/*
 * Reads a living entity from the "entity" key and applies three status effects to it, one after
 * another.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

/**
 * Gives the mecha soldier the mechanic soldiers set bonus every living update, without the armour
 * check.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureMechaSoldierOnEntityTickUpdate extends ElementsMuchmorespiderrebornMod.ModElement
{
	public ProcedureMechaSoldierOnEntityTickUpdate(ElementsMuchmorespiderrebornMod instance)
	{
		super(instance, 90);
	}

	public static void executeProcedure(Map<String, Object> dependencies)
	{
		// Same missing-key handling as the other procedures: log and return.
		if (dependencies.get("entity") == null)
		{
			System.err.println("Failed to load dependency entity for procedure MechaSoldierOnEntityTickUpdate!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Speed amplifier 5 for 10 ticks, matching what the armour test expects from a full
		// mechanic soldiers set.
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76424_c, 10, 5));
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76430_j, 10, 4));
		// The third effect lasts 400 ticks, so it outlasts the others by 390 ticks once updates
		// stop; the armour test expects night vision amplifier 10 here.
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76439_r, 400, 10));
	}
}
