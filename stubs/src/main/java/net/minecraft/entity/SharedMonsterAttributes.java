// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
	/** MAX_HEALTH */
	public static final IAttribute field_111267_a = new IAttribute("generic.maxHealth", 20.0D);
	/**
	 * Minecraft's default is 32, not 16.
	 */
	public static final IAttribute FOLLOW_RANGE = new IAttribute("generic.followRange", 16.0D);
	/** MOVEMENT_SPEED */
	public static final IAttribute field_111263_d = new IAttribute("generic.movementSpeed", 0.7D);
	/** ARMOR */
	public static final IAttribute field_188791_g = new IAttribute("generic.armor", 0.0D);
	/** ATTACK_DAMAGE */
	public static final IAttribute field_111264_e = new IAttribute("generic.attackDamage", 2.0D);
}
