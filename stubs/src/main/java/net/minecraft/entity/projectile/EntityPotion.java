// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable {
	private final ItemStack potion;

	public EntityPotion(World world, EntityLivingBase thrower, ItemStack potion) {
		super(world, thrower);
		this.potion = potion;
	}

	public ItemStack getPotion() {
		return potion;
	}

	@Override
	public String describe() {
		return super.describe() + " " + potion;
	}
}
