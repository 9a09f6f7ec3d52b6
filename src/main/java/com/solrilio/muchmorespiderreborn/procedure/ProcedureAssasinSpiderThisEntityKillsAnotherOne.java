package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.Map;

import net.minecraft.entity.Entity;

/**
 * Removes whatever an assassin spider kills at once, skipping its death animation.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureAssasinSpiderThisEntityKillsAnotherOne extends ElementsMuchmorespiderrebornMod.ModElement
{
	public ProcedureAssasinSpiderThisEntityKillsAnotherOne(ElementsMuchmorespiderrebornMod instance)
	{
		// The number is this element's sort order.
		super(instance, 89);
	}

	/**
	 * Reads only "entity", which is the victim. A missing or null value logs and returns without
	 * removing anything.
	 */
	public static void executeProcedure(Map<String, Object> dependencies)
	{
		if (dependencies.get("entity") == null)
		{
			System.err.println("Failed to load dependency entity for procedure AssasinSpiderThisEntityKillsAnotherOne!");
			return;
		}
		// Any value that is not an Entity throws ClassCastException here.
		Entity entity = (Entity) dependencies.get("entity");
		// "entity" is the victim, not the spider; only the server removes it.
		if (!entity.field_70170_p.field_72995_K)
			entity.func_70106_y();
	}
}
