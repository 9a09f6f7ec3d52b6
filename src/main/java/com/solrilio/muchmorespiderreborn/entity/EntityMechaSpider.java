/*
 * Defines a mecha spider mob and registers it along with its client renderer. The ModElement hooks
 * put an entity entry builder into elements.entities and, on the client only, bind a spider-model
 * renderer to EntityCustom. The nested EntityCustom keeps a climbing flag in a synced data byte:
 * each tick it writes the flag when field_72995_K is false, and the climb query reads it back. Its
 * ranged goal calls func_82196_d, which fires a snowball, a small fireball and a tipped arrow, all
 * aimed from one shared vector.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class EntityMechaSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Key for a byte in the entity's data manager. Bit 0 of that byte holds the climbing flag. The
	 * key is created against EntityCustom.class, the class whose instances store it.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class,
			DataSerializers.field_187191_a);
	public static final int ENTITYID = 55;
	public static final int ENTITYID_RANGED = 56;

	public EntityMechaSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 107);
	}

	@Override
	public void initElements() {
		// The entry is built lazily through a supplier added to elements.entities. It registers
		// EntityCustom as mecha_spider with numeric id ENTITYID, a tracking range of 50, updates
		// every 3 ticks with velocity sent, and spawn egg colours of -1 and -1.
		elements.entities
				.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
						.id(new ResourceLocation("muchmorespiderreborn", "mecha_spider"), ENTITYID).name("mecha_spider")
						.tracker(50, 3, true).egg(-1, -1).build());
	}

	/**
	 * Copies every biome from the registry iterator into an array, keeping iteration order. An
	 * empty registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {
		// Client-only: binds EntityCustom to a living renderer that uses the stock spider model
		// with 0.9f and returns the same texture path for every entity.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
					@Override
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("muchmorespiderreborn:textures/mechaspider.png");
					}
				});
	}

	public static class EntityCustom extends EntityMob implements IRangedAttackMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1.4f, 0.9f);
			field_70728_aV = 0;
			field_70178_ae = true;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Only the effect MobEffects.field_76436_u is refused. Every other effect falls
			// through to the inherited check.
			if (potioneffectIn.func_188419_a() == MobEffects.field_76436_u) {
				return false;
			}
			return super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			// Registers CLIMBING with a starting byte of 0, meaning not climbing.
			// setBesideClimbableBlock and isBesideClimbableBlock both read this entry, so it must
			// exist before either runs.
			this.field_70180_af.func_187214_a(CLIMBING, (byte) 0);
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// The flag is written only when field_72995_K is false; otherwise the tick leaves the
			// synced byte alone. The value written is field_70123_F as it stands after super has
			// run for this tick.
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		public void setBesideClimbableBlock(boolean climbing) {
			// Read-modify-write, so bits other than bit 0 survive. With b0 = 3, true gives 3 | 1 =
			// 3 and false gives 3 & ~1 = 2.
			byte b0 = this.field_70180_af.func_187225_a(CLIMBING).byteValue();
			if (climbing) {
				b0 = (byte) (b0 | 0x1);
			} else {
				b0 = (byte) (b0 & 0xFFFFFFFE);
			}
			this.field_70180_af.func_187227_b(CLIMBING, Byte.valueOf(b0));
		}

		public boolean isBesideClimbableBlock() {
			return (this.field_70180_af.func_187225_a(CLIMBING).byteValue() & 0x1) != 0;
		}

		@Override
		public boolean func_70617_f_() {
			// The climb query answers from the synced flag and does not test blocks itself.
			return isBesideClimbableBlock();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Goals in field_70714_bg and targets in field_70715_bh are separate lists, and each
			// runs in its own priority order, lowest number first. The ranged goal at priority 1
			// is what ends up calling func_82196_d on this class.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackRanged(this, 0.1f, 10, 80));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			// Target order after revenge at priority 3: server players, then any EntityPlayer,
			// then any EntityLiving.
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget<EntityPlayerMP>(this,
					EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget<EntityPlayer>(this,
					EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget<EntityLiving>(this,
					EntityLiving.class, false, false));
			this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(8, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			return (new ItemStack(Items.field_151070_bp, 1)).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G() {
			// Each sound is looked up by name in field_187505_a on every call. The hurt sound
			// reuses the ambient key.
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(("entity.spider.ambient")));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(("entity.spider.ambient")));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(("entity.spider.death")));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		protected void func_110147_ax() {
			// Each of the four attributes is set only if it is registered on this entity, and a
			// missing one is skipped rather than failing. The values are 10, 0.35, 250 and 7, in
			// that order.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(250);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(7);
		}

		/**
		 * Left empty, so the arm-swing flag passed in changes nothing on this mob.
		 */
		@Override
		public void func_184724_a(boolean swingingArms) {
		}

		@Override
		public void func_82196_d(EntityLivingBase target, float distanceFactor) {
			// One attack launches three projectiles. The arrow is created first from
			// distanceFactor and is then re-aimed with the snowball's vector further down.
			EntityArrow entityarrow = getArrow(distanceFactor);

			// The snowball, fireball and arrow all share one aim computed from the snowball's position
			EntitySnowball entitysnowball = new EntitySnowball(this.field_70170_p, this);
			double d0 = target.field_70165_t - this.field_70165_t;
			// Aims 1.1 below the target's eye height, measured from the snowball's own starting
			// height rather than from the mob.
			double d1 = target.field_70163_u + target.func_70047_e() - 1.100000023841858D - entitysnowball.field_70163_u;
			double d2 = target.field_70161_v - this.field_70161_v;
			// f lifts the aim in proportion to horizontal distance. For a target 10 blocks away, f
			// is sqrt(100) * 0.2 = 2, so the snowball and arrow aim 2 higher.
			float f = MathHelper.func_76133_a(d0 * d0 + d2 * d2) * 0.2F;
			entitysnowball.func_70186_c(d0, d1 + f, d2, 1.6F, 12.0F);
			// Pitch is 1 / (r * 0.4 + 0.8) with r in [0,1), so it falls between about 0.83 and
			// 1.25.
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0F,
					1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
			this.field_70170_p.func_72838_d(entitysnowball);

			// The fireball uses the unlifted d1 and adds Gaussian horizontal scatter scaled by f.
			// With f = 2, each horizontal component varies with standard deviation 2 around the
			// target.
			EntitySmallFireball entitysmallfireball1 = new EntitySmallFireball(this.field_70170_p, this,
					d0 + this.field_70146_Z.nextGaussian() * f, d1, d2 + this.field_70146_Z.nextGaussian() * f);
			// Its height is then reset to the mob's y plus half of field_70131_O plus 0.5,
			// replacing the start the constructor chose.
			entitysmallfireball1.field_70163_u = this.field_70163_u + this.field_70131_O / 2.0F + 0.5D;
			this.field_70170_p.func_72838_d(entitysmallfireball1);

			// func_70239_b(7) is applied before the arrow is aimed. The aim uses the same d0, d1 +
			// f, d2, speed 1.6F and spread 12.0F as the snowball.
			entityarrow.func_70239_b(7);
			entityarrow.func_70186_c(d0, d1 + f, d2, 1.6F, 12.0F);
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0F,
					1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
			this.field_70170_p.func_72838_d(entityarrow);
		}

		/**
		 * Builds a tipped arrow owned by this mob and passes power to func_190547_a. func_82196_d
		 * overrides its aim afterwards.
		 */
		protected EntityArrow getArrow(float power) {
			EntityTippedArrow entitytippedarrow = new EntityTippedArrow(this.field_70170_p, this);
			entitytippedarrow.func_190547_a(this, power);
			return entitytippedarrow;
		}
	}
}
