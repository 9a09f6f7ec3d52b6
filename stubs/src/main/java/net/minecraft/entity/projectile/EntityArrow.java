// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity {
	public Entity shootingEntity;
	private double damage = 2.0D;

	public EntityArrow(World world) {
		super(world);
		func_70105_a(0.5F, 0.5F);
	}

	public EntityArrow(World world, EntityLivingBase shooter) {
		this(world);
		this.shootingEntity = shooter;
		placeAtEyes(shooter);
	}

	/** shoot */
	public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
		// Inaccuracy is ignored here; Minecraft randomises the heading by it.
		shootAlong(x, y, z, velocity);
	}

	/** setDamage */
	public void func_70239_b(double value) {
		damage = value;
	}

	public double getDamage() {
		return damage;
	}

	/** setEnchantmentEffectsFromEntity: damage = factor * 2 */
	public void func_190547_a(EntityLivingBase shooter, float factor) {
		// Minecraft adds random and difficulty bonuses; here it is just factor times two.
		damage = factor * 2.0F;
	}

	@Override
	public String describe() {
		return super.describe() + String.format(" damage %.2f motion %.2f %.2f %.2f", damage, field_70159_w, field_70181_x, field_70179_y);
	}
}
