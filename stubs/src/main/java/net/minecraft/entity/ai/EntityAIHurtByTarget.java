// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Targets whatever last hurt the owner. */
public class EntityAIHurtByTarget extends EntityAIBase {
	private final EntityCreature owner;

	/**
	 * Ignores callsForHelp; Minecraft alerts nearby allies.
	 */
	public EntityAIHurtByTarget(EntityCreature owner, boolean callsForHelp, Class<?>... excluded) {
		this.owner = owner;
	}

	@Override
	public void update() {
		EntityLivingBase revenge = owner.getRevengeTarget();
		if (revenge != null && revenge.func_70089_S() && owner.getAttackTarget() != revenge)
			owner.func_70624_b(revenge);
	}
}
