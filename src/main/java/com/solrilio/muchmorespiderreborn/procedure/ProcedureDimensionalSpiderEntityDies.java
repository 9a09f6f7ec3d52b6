/*
 * A mod element whose static executeProcedure takes the same dependency map as the other
 * procedures but returns without reading it or changing anything.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.Map;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureDimensionalSpiderEntityDies extends ElementsMuchmorespiderrebornMod.ModElement 
{
	public ProcedureDimensionalSpiderEntityDies(ElementsMuchmorespiderrebornMod instance) 
	{
		super(instance, 96);
	}

	public static void executeProcedure(Map<String, Object> dependencies) 
	{
	}
}
