/*
 * Registers a spider-shaped mob called cyber_spider under id 26 and, on the client, binds a
 * ModelSpider renderer with the cyber_spider texture; both registrations point at the nested
 * EntityCustom class, which is the mob itself. EntityCustom extends EntityMob and implements
 * IRangedAttackMob, so its EntityAIAttackRanged goal calls back into func_82196_d, which aims and
 * spawns an ItemCyberSpiderBullet.EntityArrowCustom at the target. Its climbing state is one
 * synced byte under CLIMBING: func_70088_a registers it, func_70071_h_ rewrites bit 0 each tick
 * while field_72995_K is false, and func_70617_f_ reads it back.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemCyberSpiderBullet;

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
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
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

@ElementsMuchmorespiderrebornMod.ModElement.Tag public class EntityCyberSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Byte data key made for EntityCustom; only bit 0 is read or written, and it starts at 0 once
	 * func_70088_a registers it.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 26;
	public static final int ENTITYID_RANGED = 27;

	public EntityCyberSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 91);
	}

	@Override public void initElements() {
		// Adding a lambda defers the EntityEntryBuilder chain, with ENTITYID beside the
		// cyber_spider resource location, until elements.entities is consumed.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "cyber_spider"), ENTITYID).name("cyber_spider").tracker(50, 3, true).egg(-1, -1).build());
	}

	/**
	 * Drains the iterator into a list, then into an exactly sized array in iteration order; an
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

	/**
	 * Client only; each factory call builds a new RenderLiving over a ModelSpider whose
	 * func_110775_a returns one texture location for every entity.
	 */
	@SideOnly(Side.CLIENT) @Override public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelSpider(), 0.5f) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/cyber_spider.png");
				}
			};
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

		@Override protected void func_184651_r() {
			super.func_184651_r();
			// Goals go to field_70714_bg, and the hurt-by and nearest-target selectors to
			// field_70715_bh; EntityAIAttackRanged takes an IRangedAttackMob, which is why this
			// class supplies func_82196_d.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackRanged(this, 0.1F, 10, 80.0F));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAISwimming(this));
		}

		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Returns false for any effect whose func_188419_a is MobEffects.field_76436_u; every
			// other effect goes to the EntityMob check.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		@Override protected void func_70088_a() {
			super.func_70088_a();
			// Gives CLIMBING its starting 0 after the parent's keys, so a new spider starts with
			// bit 0 clear and later reads find an entry.
			this.field_70180_af.func_187214_a(CLIMBING, (byte) 0);
		}

		@Override public void func_70071_h_() {
			super.func_70071_h_();
			// Runs after the parent tick while field_72995_K is false, copying field_70123_F into
			// bit 0 afresh each time rather than latching it.
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		// bit 0 of CLIMBING marks the spider as touching a wall it can climb
		public void setBesideClimbableBlock(boolean climbing) {
			byte b0 = this.field_70180_af.func_187225_a(CLIMBING).byteValue();
			if (climbing) {
				// OR with 1 sets the bit and AND with -2 (binary 11111110) clears it, so other
				// bits survive: from 6 (110), true gives 7; from 7, false gives 6.
				b0 = (byte) (b0 | 1);
			} else {
				b0 = (byte) (b0 & -2);
			}
			this.field_70180_af.func_187227_b(CLIMBING, b0);
		}

		public boolean isBesideClimbableBlock() {
			return (this.field_70180_af.func_187225_a(CLIMBING).byteValue() & 1) != 0;
		}

		@Override public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override protected boolean func_70692_ba() {
			return false;
		}

		@Override protected Item func_146068_u() {
			return null;
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184601_bQ(DamageSource damageSource) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}

		@Override protected float func_70599_aP() {
			return 1;
		}

		@Override protected void func_110147_ax() {
			// Each attribute is set only when func_110148_a returns it, so an absent one is
			// skipped rather than throwing; the values are 0, 0.35, 50 and 7.0 in order.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35F);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(50);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(7.0);
		}

		@Override public void func_82196_d(EntityLivingBase target, float distanceFactor) {
			EntityArrow entityarrow = this.getArrow(distanceFactor);
			double d0 = target.field_70165_t - this.field_70165_t;
			// d0 and d3 are the horizontal offsets to the target; d2 runs from the projectile's
			// start height to the target's height plus func_70047_e() minus 1.1.
			double d2 = target.field_70163_u + target.func_70047_e() - 1.100000023841858D - entityarrow.field_70163_u;
			double d3 = target.field_70161_v - this.field_70161_v;
			// f1, which is 0.2 times func_76133_a of d0*d0 + d3*d3, is added to d2 in the heading
			// call, so the vertical component depends on horizontal distance too.
			float f1 = MathHelper.func_76133_a(d0 * d0 + d3 * d3) * 0.2F;
			// The projectile starts at the spider's x and z, at the spawn height its heading was
			// computed from.
			entityarrow.func_70186_c(d0, d2 + f1, d3, 1.6F, 12.0F);
			entityarrow.func_70107_b(this.field_70165_t, entityarrow.field_70163_u, this.field_70161_v);
			// The sound plays before and after the spawn, each time with pitch 1/(r*0.4+0.8) for a
			// random r in [0,1): r = 0.5 gives 1.0, and r near 0 gives 1.25.
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
			this.field_70170_p.func_72838_d(entityarrow);
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
		}

		/**
		 * distanceFactor is ignored; the projectile is built in this spider's world with this
		 * spider passed as its shooter.
		 */
		protected ItemCyberSpiderBullet.EntityArrowCustom getArrow(float distanceFactor) {
			return new ItemCyberSpiderBullet.EntityArrowCustom(this.field_70170_p, this);
		}

		public void func_184724_a(boolean swingingArms) {}
	}
}
