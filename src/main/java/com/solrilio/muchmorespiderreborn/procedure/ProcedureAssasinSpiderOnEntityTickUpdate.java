/*
 * Applies a short status effect to a living entity passed under the "entity" key, skipping
 * anything else.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

/**
 * Keeps the assassin spider invisible. It runs every living update, so the 10-tick effect never
 * lapses.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureAssasinSpiderOnEntityTickUpdate extends ElementsMuchmorespiderrebornMod.ModElement
{
	public ProcedureAssasinSpiderOnEntityTickUpdate(ElementsMuchmorespiderrebornMod instance)
	{
		super(instance, 88);
	}

	public static void executeProcedure(Map<String, Object> dependencies)
	{
		// A missing key is only logged; the caller gets no error.
		if (dependencies.get("entity") == null)
		{
			System.err.println("Failed to load dependency entity for procedure AssasinSpiderOnEntityTickUpdate!");
			return;
		}
		// A value that is not an Entity would fail this cast.
		Entity entity = (Entity) dependencies.get("entity");
		// Amplifier 0 for 10 ticks; non-living entities get nothing.
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76441_p, 10, 0));
	}
}
