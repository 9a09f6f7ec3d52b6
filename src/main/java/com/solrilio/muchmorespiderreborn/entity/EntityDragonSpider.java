/*
 * Registers a spider-shaped melee mob called dragon_spider under id 33 and, on the client, binds a
 * ModelSpider renderer with the dragonspider texture; both point at the nested EntityCustom, the
 * mob itself. EntityCustom extends EntityMob and fights through EntityAIAttackMelee. It also
 * extends func_70652_k so that a hit landing on a target whose func_70089_S is true spawns an
 * EntitySmallFireball and calls func_70015_d(10) on that target. Climbing uses its own CLIMBING
 * byte, kept as in EntityCyberSpider: it is registered in func_70088_a, bit 0 is rewritten per
 * tick while field_72995_K is false, and func_70617_f_ reads it.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemSpiderFur;

import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag public class EntityDragonSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * A separate key from EntityCyberSpider's, made for this file's EntityCustom; only bit 0 is
	 * used.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 33;
	public static final int ENTITYID_RANGED = 34;

	public EntityDragonSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 97);
	}

	/**
	 * The lambda builds the entry with ENTITYID and the dragon_spider resource location only when
	 * elements.entities is consumed.
	 */
	@Override public void initElements() {
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "dragon_spider"), ENTITYID).name("dragon_spider").tracker(50, 3, true).egg(-1, -1).build());
	}

	/**
	 * The same copy as EntityCyberSpider's allbiomes: iteration order is kept, and an empty
	 * registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT) @Override public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			// Client only; 0.9f is passed where the cyber spider renderer passes 0.5f, and
			// func_110775_a returns the dragonspider texture for every entity.
			return new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/dragonspider.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(0.9f, 0.9f);
			field_70728_aV = 0;
			field_70178_ae = true;
			func_94061_f(false);
			func_110163_bv();
		}

		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Returns false for an effect whose func_188419_a is MobEffects.field_76436_u and
			// defers to EntityMob otherwise.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		@Override protected void func_70088_a() {
			super.func_70088_a();
			// Starts CLIMBING at 0, so reads find an entry and a new spider begins not climbing.
			this.field_70180_af.func_187214_a(CLIMBING, (byte) 0);
		}

		@Override public void func_70071_h_() {
			super.func_70071_h_();
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		// bit 0 of CLIMBING marks the spider as touching a wall it can climb
		public void setBesideClimbableBlock(boolean climbing) {
			byte b0 = this.field_70180_af.func_187225_a(CLIMBING).byteValue();
			if (climbing) {
				// From 2 (10), true gives 3 (11); from 3, false ANDs with -2 and gives 2, leaving
				// the other bits unchanged.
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

		@Override protected void func_184651_r() {
			super.func_184651_r();
			// Goals use numbers 1, 2, 8 and 9 on field_70714_bg; the five selectors on
			// field_70715_bh, numbered 3 to 7, are EntityAIHurtByTarget and nearest-target
			// searches for EntityPlayer, EntityPlayerMP, any EntityLiving and EntityCreeper.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override protected boolean func_70692_ba() {
			return false;
		}

		@Override protected Item func_146068_u() {
			// Drops the item behind ItemSpiderFur.item, taken from a one-item stack, so this
			// yields the item rather than a count.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		/**
		 * The hurt sound reuses the entity.spider.ambient location.
		 */
		public SoundEvent func_184601_bQ(DamageSource damageSource) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}

		@Override protected float func_70599_aP() {
			return 1;
		}

		/**
		 * These feed only the fireball in func_70652_k: d0 and d2, each plus Gaussian noise scaled
		 * by f1, give its first and third numeric arguments, and d1 gives its second.
		 */
		private int d0;
		private double f1;
		private double d1;
		private double d2;

		public boolean func_70652_k(Entity entityIn) {
			// The parent attack runs first, and its result is returned unchanged unless it
			// succeeded on an EntityLivingBase whose func_70089_S is true; in that case the
			// fireball and func_70015_d follow.
			boolean success = super.func_70652_k(entityIn);
			if (success && entityIn instanceof EntityLivingBase && ((EntityLivingBase) entityIn).func_70089_S()) {
				EntitySmallFireball entitysmallfireball = new EntitySmallFireball(this.field_70170_p, this,
						this.d0 + this.field_70146_Z.nextGaussian() * this.f1, this.d1, this.d2 + this.field_70146_Z.nextGaussian() * this.f1);
				// The fireball's y is this mob's y plus half of field_70131_O plus 0.5: at y 64
				// with field_70131_O of 0.9, it starts at 64.95.
				entitysmallfireball.field_70163_u = this.field_70163_u + this.field_70131_O / 2.0F + 0.5D;
				this.field_70170_p.func_72838_d(entitysmallfireball);
				((EntityLivingBase) entityIn).func_70015_d(10);
				success = true;
			}
			return success;
		}

		@Override protected void func_110147_ax() {
			// Each attribute is written only if func_110148_a returns it; the values 10, 0.35, 350
			// and 10.0 go to the same four attributes that the cyber spider sets to 0, 0.35, 50
			// and 7.0.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35F);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(350);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10.0);
		}
	}
}
