// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

/** A task the AI runs once a tick; no pathfinding, nothing moves. */
public abstract class EntityAIBase {
	/** Ticks left before an attacking task may strike again. */
	protected int cooldown;

	/**
	 * Minecraft's tasks use shouldExecute and updateTask instead.
	 */
	public void update() {
	}

	/** Counts the cooldown down; then the owner's living target, or null while cooling down or without one. */
	protected EntityLivingBase readyTarget(EntityLiving owner) {
		if (cooldown > 0)
			cooldown--;
		EntityLivingBase target = owner.getAttackTarget();
		return target == null || !target.func_70089_S() || cooldown > 0 ? null : target;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
