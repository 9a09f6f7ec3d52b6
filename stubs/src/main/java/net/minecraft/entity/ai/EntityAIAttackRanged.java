// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;

/** Every interval ticks, with the target within range, makes the ranged attack. */
public class EntityAIAttackRanged extends EntityAIBase {
	private final IRangedAttackMob shooter;
	private final EntityLiving owner;
	private final int interval;
	private final float maxDistance;

	public EntityAIAttackRanged(IRangedAttackMob shooter, double speed, int interval, float maxDistance) {
		this.shooter = shooter;
		this.owner = (EntityLiving) shooter;
		this.interval = interval;
		this.maxDistance = maxDistance;
	}

	@Override
	public void update() {
		EntityLivingBase target = readyTarget(owner);
		if (target == null)
			return;
		double distance = Math.sqrt(owner.distanceSq(target));
		// Fires without line of sight, unlike Minecraft, which needs it.
		if (distance <= maxDistance) {
			cooldown = interval;
			shooter.func_82196_d(target, (float) Math.max(0.1D, Math.min(1.0D, distance / maxDistance)));
		}
	}
}
