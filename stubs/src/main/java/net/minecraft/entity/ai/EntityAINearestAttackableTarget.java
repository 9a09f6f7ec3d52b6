// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** With no living target, the owner targets the nearest living entity of the class within 16 blocks. */
public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
	private final EntityCreature owner;
	private final Class<T> targetClass;

	/**
	 * Ignores checkSight, nearbyOnly; Minecraft uses them and follow range.
	 */
	public EntityAINearestAttackableTarget(EntityCreature owner, Class<T> targetClass, boolean checkSight, boolean nearbyOnly) {
		this.owner = owner;
		this.targetClass = targetClass;
	}

	@Override
	public void update() {
		EntityLivingBase current = owner.getAttackTarget();
		if (current != null && current.func_70089_S())
			return;
		Entity nearest = null;
		double best = 16.0D * 16.0D;
		for (Entity other : owner.field_70170_p.getEntities()) {
			double distance = owner.distanceSq(other);
			if (other != owner && targetClass.isInstance(other) && other.func_70089_S() && distance <= best) {
				nearest = other;
				best = distance;
			}
		}
		if (nearest != null)
			owner.func_70624_b((EntityLivingBase) nearest);
	}

	@Override
	public String toString() {
		return super.toString() + " " + targetClass.getSimpleName();
	}
}
