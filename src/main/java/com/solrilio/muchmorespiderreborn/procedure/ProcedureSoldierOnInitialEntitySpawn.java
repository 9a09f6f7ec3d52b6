/*
 * Prepares a freshly spawned entity. It calls func_96094_a with "Soldier" on the entity, and if
 * the entity is living it puts a single ItemEmeraldSword stack in the main hand. For a server-side
 * player, func_70296_d on its inventory is called afterward. A missing entity key is logged to
 * standard error, and the entity is left untouched.
 */
package com.solrilio.muchmorespiderreborn.procedure;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemEmeraldSword;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ProcedureSoldierOnInitialEntitySpawn extends ElementsMuchmorespiderrebornMod.ModElement 
{
	public ProcedureSoldierOnInitialEntitySpawn(ElementsMuchmorespiderrebornMod instance) 
	{
		super(instance, 84);
	}

	public static void executeProcedure(Map<String, Object> dependencies) 
	{
		if (dependencies.get("entity") == null) 
		{
			System.err.println("Failed to load dependency entity for procedure SoldierOnInitialEntitySpawn!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		entity.func_96094_a("Soldier");
		// A non-living entity keeps only the name, because the hand-setting call exists only on
		// EntityLivingBase.
		if (entity instanceof EntityLivingBase) 
		{
			ItemStack _setstack = new ItemStack(ItemEmeraldSword.item, 1);
			_setstack.func_190920_e(1);
			((EntityLivingBase) entity).func_184611_a(EnumHand.MAIN_HAND, _setstack);
			if (entity instanceof EntityPlayerMP)
				((EntityPlayerMP) entity).field_71071_by.func_70296_d();
		}
	}
}
