// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
	private final Map<IAttribute, IAttributeInstance> attributes = new LinkedHashMap<>();
	private final Map<Potion, PotionEffect> effects = new LinkedHashMap<>();
	private final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
	private final ItemStack[] armor = {ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a};
	private float health;
	private int deathTime;
	private boolean deathHandled;
	private EntityLivingBase revengeTarget;
	/** attackingPlayer */
	protected EntityPlayer field_70717_bb;
	/** jumpMovementFactor, renderYawOffset, rotationYawHead */
	public float field_70747_aH = 0.02F, field_70761_aq, field_70759_as;
	/** limbSwingAmount, prevLimbSwingAmount, limbSwing */
	public float field_70721_aZ, field_184618_aE, field_184619_aG;
	/** moveForward */
	public float field_191988_bg;
	public float moveStrafing;
	private float aiMoveSpeed;

	public EntityLivingBase(World world) {
		super(world);
		this.field_70138_W = 0.6F;
		this.func_110147_ax();
		this.health = getMaxHealth();
	}

	/** applyEntityAttributes */
	protected void func_110147_ax() {
		registerAttribute(SharedMonsterAttributes.field_111267_a);
		registerAttribute(SharedMonsterAttributes.field_111263_d);
		registerAttribute(SharedMonsterAttributes.field_188791_g);
	}

	protected void registerAttribute(IAttribute attribute) {
		attributes.put(attribute, new IAttributeInstance(attribute));
	}

	/** getEntityAttribute: null when not registered */
	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return attributes.get(attribute);
	}

	public Collection<IAttributeInstance> getAttributes() {
		return attributes.values();
	}

	public float getHealth() {
		return health;
	}

	public float getMaxHealth() {
		return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).getValue();
	}

	@Override
	public boolean func_70089_S() {
		return super.func_70089_S() && health > 0;
	}

	@Override
	public void func_70071_h_() {
		if (health <= 0) {
			// The body lies there 20 ticks, as Minecraft's death animation, then is removed.
			if (++deathTime >= 20)
				func_70106_y();
			return;
		}
		super.func_70071_h_();
		this.func_70636_d();
	}

	@Override
	public void func_70030_z() {
		super.func_70030_z();
		// Burning only counts down here; Minecraft also deals 1 fire damage every 20 ticks while
		// the entity is not immune to fire.
		if (getFire() > 0)
			setFireTicks(Math.max(0, getFire() - (field_70178_ae ? 4 : 1)));
		effects.values().removeIf(effect -> !effect.tick());
	}

	/** onLivingUpdate */
	public void func_70636_d() {
		updateAITasks();
		field_70123_F = solidBeside(1, 0) || solidBeside(-1, 0) || solidBeside(0, 1) || solidBeside(0, -1);
		this.func_191986_a(moveStrafing, 0.0F, field_191988_bg);
		for (Entity other : field_70170_p.getEntities())
			if (other != this && !other.isDead() && Math.sqrt(distanceSq(other)) <= (width + other.width) / 2)
				this.func_82167_n(other);
	}

	private boolean solidBeside(int dx, int dz) {
		IBlockState state = field_70170_p.getBlockState(new BlockPos(field_70165_t + dx, field_70163_u, field_70161_v + dz));
		return state.getBlock() != Blocks.AIR && !state.getBlock().getMaterial().isLiquid();
	}

	/** The AI's turn in onLivingUpdate; EntityLiving runs its tasks here. */
	protected void updateAITasks() {
	}

	/** travel: no-op */
	public void func_191986_a(float strafe, float vertical, float forward) {
	}

	/** collideWithEntity: no-op */
	protected void func_82167_n(Entity entity) {
	}

	/** getAIMoveSpeed */
	public float func_70689_ay() {
		return aiMoveSpeed;
	}

	/** setAIMoveSpeed */
	public void func_70659_e(float speed) {
		aiMoveSpeed = speed;
	}

	/** jump */
	protected void func_70664_aZ() {
		field_70181_x = 0.42D;
	}

	/** isOnLadder */
	public boolean func_70617_f_() {
		return false;
	}

	/** getCreatureAttribute */
	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEFINED;
	}

	/** addPotionEffect */
	public void func_70690_d(PotionEffect effect) {
		// A new effect replaces any effect of the same potion, whereas Minecraft merges the two,
		// keeping the higher amplifier or longer duration.
		if (func_70687_e(effect))
			effects.put(effect.func_188419_a(), effect);
	}

	/** isPotionApplicable */
	public boolean func_70687_e(PotionEffect effect) {
		// Always true here; Minecraft refuses Regeneration and Poison on undead mobs.
		return true;
	}

	/** isPotionActive */
	public boolean func_70644_a(Potion potion) {
		return effects.containsKey(potion);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	/** heal */
	public void func_70691_i(float amount) {
		// Also raises the health of a dead entity, whereas Minecraft heals only while health is
		// above 0; in both, the result is capped at the maximum health.
		health = Math.min(getMaxHealth(), health + amount);
	}

	/** attackEntityAsMob */
	public boolean func_70652_k(Entity target) {
		return false;
	}

	/** applyPotionDamageCalculations: Resistance takes 20% a level off. */
	protected float func_70672_c(DamageSource source, float amount) {
		PotionEffect resistance = effects.get(MobEffects.field_76429_m);
		return resistance == null ? amount : Math.max(0.0F, amount * (1.0F - 0.2F * (resistance.getAmplifier() + 1)));
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (health <= 0 || isDead())
			return false;
		// Every hit lands in full at once, less only Resistance; Minecraft also gives
		// invulnerability ticks after a hit, takes armour and absorption off and applies
		// knockback.
		health -= func_70672_c(source, amount);
		Entity attacker = source.func_76346_g();
		if (attacker instanceof EntityLivingBase && attacker != this) {
			revengeTarget = (EntityLivingBase) attacker;
			if (attacker instanceof EntityPlayer)
				field_70717_bb = (EntityPlayer) attacker;
		}
		if (health <= 0)
			this.func_70645_a(source);
		return true;
	}

	public EntityLivingBase getRevengeTarget() {
		return revengeTarget;
	}

	/** onDeath */
	public void func_70645_a(DamageSource source) {
		if (deathHandled)
			return;
		deathHandled = true;
		Entity killer = source.func_76346_g();
		if (killer != null)
			killer.func_70074_a(this);
		Item drop = this.func_146068_u();
		if (drop != null)
			field_70170_p.func_72838_d(new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, new ItemStack(drop)));
	}

	/** getDropItem */
	protected Item func_146068_u() {
		return null;
	}

	/** getAmbientSound */
	protected SoundEvent func_184639_G() {
		return null;
	}

	/** getHurtSound */
	protected SoundEvent func_184601_bQ(DamageSource source) {
		return null;
	}

	/** getDeathSound */
	protected SoundEvent func_184615_bR() {
		return null;
	}

	/** getSoundVolume */
	protected float func_70599_aP() {
		return 1.0F;
	}

	/** The drop and the sounds, as the console shows them. */
	public String describeDropAndSounds() {
		Item drop = func_146068_u();
		return "drop " + (drop == null ? null : drop.getRegistryName()) + ", ambient " + func_184639_G() + ", hurt " + func_184601_bQ(DamageSource.MAGIC) + ", death " + func_184615_bR()
				+ ", volume " + func_70599_aP();
	}

	/** setItemStackToSlot */
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		(slot.isArmor() ? armor : hands)[slot.getIndex()] = stack;
	}

	public ItemStack getItemStackFromSlot(EntityEquipmentSlot slot) {
		return (slot.isArmor() ? armor : hands)[slot.getIndex()];
	}

	/** setHeldItem */
	public void func_184611_a(EnumHand hand, ItemStack stack) {
		func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
	}

	/** getHeldItem */
	public ItemStack func_184586_b(EnumHand hand) {
		return getItemStackFromSlot(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
	}

	@Override
	public String describe() {
		return super.describe() + String.format(" health %.1f/%.1f", health, getMaxHealth());
	}
}
