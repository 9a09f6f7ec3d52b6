// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntitySmallFireball extends Entity {
	public final EntityLivingBase shootingEntity;
	public final double accelerationX, accelerationY, accelerationZ;

	public EntitySmallFireball(World world, EntityLivingBase shooter, double accelerationX, double accelerationY, double accelerationZ) {
		super(world);
		func_70105_a(0.3125F, 0.3125F);
		this.shootingEntity = shooter;
		func_70107_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v);
		// Kept as given; Minecraft jitters the acceleration and rescales it to length 0.1.
		this.accelerationX = accelerationX;
		this.accelerationY = accelerationY;
		this.accelerationZ = accelerationZ;
	}

	@Override
	public String describe() {
		return super.describe() + String.format(" acceleration %.2f %.2f %.2f", accelerationX, accelerationY, accelerationZ);
	}
}
