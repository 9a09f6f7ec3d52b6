/*
 * A mod element whose static executeProcedure has the shared procedure signature but an empty
 * body, so any map passed to it, even an empty one, changes nothing.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.Map;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureNetherStaffRightClickedInAir extends ElementsMuchmorespiderrebornMod.ModElement 
{
	public ProcedureNetherStaffRightClickedInAir(ElementsMuchmorespiderrebornMod instance)
	{
		super(instance, 24);
	}

	public static void executeProcedure(Map<String, Object> dependencies)
	{
	}
}
