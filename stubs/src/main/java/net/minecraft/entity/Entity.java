// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.init.Blocks;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class Entity {
	public double field_70165_t, field_70163_u, field_70161_v;
	public double field_70169_q, field_70166_s;
	public double field_70159_w, field_70181_x, field_70179_y;
	public float field_70177_z, field_70125_A, field_70126_B;
	public float width = 0.6F;
	public float field_70131_O = 1.8F;
	public float field_70138_W;
	public boolean field_70123_F;
	public Random field_70146_Z = new Random();
	public World field_70170_p;
	protected boolean field_70178_ae;
	protected EntityDataManager field_70180_af = new EntityDataManager(this);
	/**
	 * Stays 0 unless setEntityId is called, whereas Minecraft's constructor gives each entity the
	 * next id from a shared counter.
	 */
	private int entityId;
	private boolean dead;
	private int fire;
	private String customName = "";
	private Entity ridingEntity;
	private final List<Entity> passengers = new ArrayList<>();

	public Entity(World world) {
		this.field_70170_p = world;
		this.func_70088_a();
	}

	/** entityInit */
	protected void func_70088_a() {
	}

	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int id) {
		entityId = id;
	}

	/** onUpdate */
	public void func_70071_h_() {
		this.func_70030_z();
	}

	/** onEntityUpdate */
	public void func_70030_z() {
	}

	/** setSize */
	public void func_70105_a(float width, float height) {
		this.width = width;
		this.field_70131_O = height;
	}

	/** setLocationAndAngles */
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		func_70107_b(x, y, z);
		func_70101_b(yaw, pitch);
	}

	/** setPosition */
	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	/** setRotation */
	protected void func_70101_b(float yaw, float pitch) {
		field_70177_z = yaw;
		field_70125_A = pitch;
	}

	/** setDead */
	public void func_70106_y() {
		// Removes the entity from the world at once; Minecraft's setDead only sets the flag, and
		// the world drops the entity on a later update.
		if (!dead) {
			dead = true;
			field_70170_p.removeEntity(this);
		}
	}

	public boolean isDead() {
		return dead;
	}

	/** isEntityAlive */
	public boolean func_70089_S() {
		return !dead;
	}

	/** isInWater */
	public boolean func_70090_H() {
		// True only when the block at the entity's exact position is Blocks.field_150355_j,
		// whereas Minecraft's isInWater reads a flag set by testing the water material across the
		// bounding box.
		return field_70170_p.getBlockState(new BlockPos(field_70165_t, field_70163_u, field_70161_v)).getBlock() == Blocks.field_150355_j;
	}

	/** setFire */
	public void func_70015_d(int seconds) {
		fire = Math.max(fire, seconds * 20);
	}

	public int getFire() {
		return fire;
	}

	protected void setFireTicks(int ticks) {
		fire = ticks;
	}

	public boolean isImmuneToFire() {
		return field_70178_ae;
	}

	/** isBurning */
	public boolean func_70027_ad() {
		return fire > 0 && !field_70178_ae;
	}

	/** attackEntityFrom */
	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	/** setCustomNameTag */
	public void func_96094_a(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	/** startRiding */
	public boolean func_184220_m(Entity entity) {
		// Always succeeds and checks nothing, whereas Minecraft's startRiding can refuse, for
		// example when the mount cannot fit another passenger or the rider is already below it in
		// the riding chain.
		if (ridingEntity != null)
			ridingEntity.passengers.remove(this);
		ridingEntity = entity;
		entity.passengers.add(this);
		return true;
	}

	public Entity getRidingEntity() {
		return ridingEntity;
	}

	/** getPassengers */
	public List<Entity> func_184188_bt() {
		return new ArrayList<>(passengers);
	}

	/** isBeingRidden */
	public boolean func_184207_aI() {
		return !passengers.isEmpty();
	}

	/** getEntityBoundingBox */
	public AxisAlignedBB func_174813_aQ() {
		return new AxisAlignedBB(field_70163_u);
	}

	/** getEyeHeight */
	public float func_70047_e() {
		return field_70131_O * 0.85F;
	}

	/** getRNG */
	public Random func_70681_au() {
		return field_70146_Z;
	}

	/** playSound */
	public void func_184185_a(SoundEvent sound, float volume, float pitch) {
		field_70170_p.playSound(this, sound, volume, pitch);
	}

	/** onStruckByLightning */
	public void func_70077_a(EntityLightningBolt bolt) {
		func_70097_a(DamageSource.LIGHTNING_BOLT, 5.0F);
		func_70015_d(8);
	}

	/** onKillEntity */
	public void func_70074_a(EntityLivingBase killed) {
	}

	/** The squared distance between the two entities' positions. */
	public double distanceSq(Entity other) {
		double dx = other.field_70165_t - field_70165_t, dy = other.field_70163_u - field_70163_u, dz = other.field_70161_v - field_70161_v;
		return dx * dx + dy * dy + dz * dz;
	}

	/** Motion along the given direction, normalised, times the velocity, as a projectile's shoot. */
	protected void shootAlong(double x, double y, double z, float velocity) {
		double length = Math.sqrt(x * x + y * y + z * z);
		field_70159_w = x / length * velocity;
		field_70181_x = y / length * velocity;
		field_70179_y = z / length * velocity;
	}

	/** Placed at the shooter's eye height less 0.1, as a shot projectile starts. */
	protected void placeAtEyes(EntityLivingBase shooter) {
		func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
	}

	/** The registry name of its entity entry, else the vanilla kind's name. */
	public String getTypeName() {
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection())
			if (entry.getEntityClass() == getClass())
				return entry.getRegistryName().toString();
		Class<?> kind = getClass();
		while (kind.isAnonymousClass())
			kind = kind.getSuperclass();
		return "minecraft:" + kind.getSimpleName().replaceFirst("^Entity", "").replaceFirst("MP$", "").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
	}

	public String describe() {
		return "#" + entityId + " " + getTypeName() + " at " + String.format("%.2f %.2f %.2f", field_70165_t, field_70163_u, field_70161_v);
	}
}
