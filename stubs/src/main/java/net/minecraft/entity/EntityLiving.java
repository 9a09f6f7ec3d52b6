// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.util.EnumHand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	/** tasks, targetTasks */
	public final EntityAITasks field_70714_bg = new EntityAITasks();
	public final EntityAITasks field_70715_bh = new EntityAITasks();
	/** experienceValue */
	protected int field_70728_aV;
	private EntityLivingBase attackTarget;
	private boolean noAI;
	private boolean persistent;

	public EntityLiving(World world) {
		super(world);
		if (world != null && !world.field_72995_K)
			this.func_184651_r();
	}

	/** initEntityAI */
	protected void func_184651_r() {
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		registerAttribute(SharedMonsterAttributes.FOLLOW_RANGE);
	}

	@Override
	protected void updateAITasks() {
		if (!noAI) {
			field_70715_bh.update();
			field_70714_bg.update();
		}
	}

	/** setNoAI */
	public void func_94061_f(boolean disable) {
		noAI = disable;
	}

	/** enablePersistence */
	public void func_110163_bv() {
		persistent = true;
	}

	/** canDespawn */
	protected boolean func_70692_ba() {
		return true;
	}

	public boolean canDespawn() {
		return func_70692_ba();
	}

	/** setAttackTarget */
	public void func_70624_b(EntityLivingBase target) {
		attackTarget = target;
	}

	public EntityLivingBase getAttackTarget() {
		return attackTarget;
	}

	/** processInteract */
	protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
		return false;
	}

	/** The player right-clicks this entity. */
	public boolean interact(EntityPlayer player, EnumHand hand) {
		return func_184645_a(player, hand);
	}

	/** onInitialSpawn */
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
		// Returns the data unchanged; Minecraft's onInitialSpawn also gives follow range a small
		// random spawn bonus and makes some mobs left-handed.
		return data;
	}
}
