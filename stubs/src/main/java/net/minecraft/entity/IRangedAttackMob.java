// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity;

public interface IRangedAttackMob {
	/** attackEntityWithRangedAttack */
	void func_82196_d(EntityLivingBase target, float distanceFactor);

	/** setSwingingArms */
	void func_184724_a(boolean swingingArms);
}
