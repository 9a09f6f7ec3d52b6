// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Swings at the target when it is within reach, at most once every 20 ticks. */
public class EntityAIAttackMelee extends EntityAIBase {
	private final EntityCreature owner;

	/**
	 * Ignores speed; Minecraft's task chases with it.
	 */
	public EntityAIAttackMelee(EntityCreature owner, double speed, boolean longMemory) {
		this.owner = owner;
	}

	@Override
	public void update() {
		EntityLivingBase target = readyTarget(owner);
		if (target == null)
			return;
		if (owner.distanceSq(target) <= owner.width * 2.0F * owner.width * 2.0F + target.width) {
			cooldown = 20;
			owner.func_70652_k(target);
		}
	}
}
