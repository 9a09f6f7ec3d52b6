// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
	public final EntityLivingBase thrower;

	public EntityThrowable(World world, EntityLivingBase thrower) {
		super(world);
		func_70105_a(0.25F, 0.25F);
		this.thrower = thrower;
		placeAtEyes(thrower);
	}

	/** shoot */
	public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
		// Ignores inaccuracy; Minecraft adds random spread.
		shootAlong(x, y, z, velocity);
	}

	@Override
	public String describe() {
		return super.describe() + String.format(" motion %.2f %.2f %.2f", field_70159_w, field_70181_x, field_70179_y);
	}
}
