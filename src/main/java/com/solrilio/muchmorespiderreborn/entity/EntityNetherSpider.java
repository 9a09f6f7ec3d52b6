/*
 * Registers a hostile mob as a mod element and, on the client only, its renderer. initElements
 * queues a builder lambda for the entity entry with id 73, and preInit binds a RenderLiving that
 * uses ModelSpider and the netherspider texture. The nested EntityCustom holds the behaviour:
 * melee and targeting goals, an effect check that refuses MobEffects.field_76436_u, and fixed
 * attribute base values. A climbing flag lives in bit 0 of a byte under the static CLIMBING key.
 * It is written from field_70123_F on each update while field_72995_K is false, and func_70617_f_
 * reads it back. Attacks and the func_70090_H() check both place blocks at the mob's own position,
 * and func_70645_a runs ProcedureDimensionalSpiderEntityDies after the parent logic.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemSpiderFur;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureDimensionalSpiderEntityDies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
import net.minecraft.init.Blocks;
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
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class EntityNetherSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * A single key shared by every EntityCustom instance, created with EntityCustom.class as its
	 * owner. It must be registered in func_70088_a before isBesideClimbableBlock or
	 * setBesideClimbableBlock reads or writes it.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 73;
	public static final int ENTITYID_RANGED = 74;

	public EntityNetherSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 115);
	}

	@Override
	public void initElements() {
		// The lambda is queued rather than the built entry, so the EntityEntryBuilder chain runs
		// only when whatever consumes elements.entities invokes it. The registry name is
		// muchmorespiderreborn:nether_spider with numeric id ENTITYID, and tracker is given range
		// 50, update interval 3 and velocity updates on.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "nether_spider"), ENTITYID).name("nether_spider").tracker(50, 3, true)
				.egg(-1, -1).build());
	}

	/**
	 * Copies each biome the registry iterator yields into an array, keeping iteration order; an
	 * empty registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> registry) {
		Iterator<Biome> iterator = registry.iterator();
		ArrayList<Biome> biomes = new ArrayList<>();
		while (iterator.hasNext()) {
			biomes.add(iterator.next());
		}
		return biomes.toArray(new Biome[biomes.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Client-only registration, so the server never loads the render classes. The anonymous
		// RenderLiving returns the same texture location for every entity passed in, building a
		// new ResourceLocation on each call.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("muchmorespiderreborn:textures/netherspider.png");
					}
				});
	}

	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1.4f, 0.9f);
			field_70728_aV = 0;
			field_70178_ae = true;
			func_94061_f(false);
			func_110163_bv();
		}

		/**
		 * After the parent goals, the attack, wander, look and swim goals go into field_70714_bg
		 * and the five target selectors go into field_70715_bh. The numbers are the priorities
		 * passed to func_75776_a, with lower numbers taking precedence.
		 */
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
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

		/**
		 * Only an effect whose func_188419_a() is MobEffects.field_76436_u is refused outright;
		 * every other effect gets the parent's answer.
		 */
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			if (potioneffectIn.func_188419_a() == MobEffects.field_76436_u)
				return false;
			return super.func_70687_e(potioneffectIn);
		}

		/**
		 * Registers CLIMBING with 0 so the flag starts cleared. The parent registration must run
		 * first, because the data manager is set up there.
		 */
		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			this.field_70180_af.func_187214_a(CLIMBING, Byte.valueOf((byte) 0));
		}

		/**
		 * Reports the stored flag rather than checking nearby blocks, so the value lags by at most
		 * one update behind func_70071_h_.
		 */
		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		/**
		 * Only the side where field_72995_K is false writes the flag, copying field_70123_F after
		 * the parent update; the other side only reads it through func_70617_f_.
		 */
		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		public boolean isBesideClimbableBlock() {
			return (this.field_70180_af.func_187225_a(CLIMBING).byteValue() & 1) != 0;
		}

		/**
		 * Changes only bit 0 and keeps the other bits. For example, with b0 = 3 and climbing
		 * false, 3 & -2 gives 2; with b0 = 2 and climbing true, 2 | 1 gives 3.
		 */
		public void setBesideClimbableBlock(boolean climbing) {
			byte b0 = this.field_70180_af.func_187225_a(CLIMBING).byteValue();
			if (climbing) {
				b0 = (byte) (b0 | 1);
			} else {
				b0 = (byte) (b0 & -2);
			}
			this.field_70180_af.func_187227_b(CLIMBING, Byte.valueOf(b0));
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// This runs every living update while the condition holds, so the block write repeats
			// each tick, at the spider's own (floored) position.
			if (this.func_70090_H()) {
				this.func_70664_aZ();
				this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
						Blocks.field_150347_e.func_176223_P(), 3);
			}
		}

		/**
		 * The block is written before the parent attack runs, so it is placed even when that
		 * attack fails. For an EntityLivingBase target the result is forced to true after
		 * func_70015_d(10). For example, a parent result of false against a living target still
		 * returns true, while a non-living target gets the parent's value unchanged.
		 */
		@Override
		public boolean func_70652_k(Entity entityIn) {
			this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
					Blocks.field_150480_ab.func_176223_P(), 3);
			boolean flag = super.func_70652_k(entityIn);
			if (entityIn instanceof EntityLivingBase) {
				((EntityLivingBase) entityIn).func_70015_d(10);
				flag = true;
			}
			return flag;
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		/**
		 * Always false, whatever the mob's state.
		 */
		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// The drop is always the item behind ItemSpiderFur.item; the stack count of 1 does
			// not affect the Item returned.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		/**
		 * Both this and func_184601_bQ look up entity.spider.ambient in the field_187505_a
		 * registry on every call, and func_184601_bQ ignores its DamageSource.
		 */
		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}

		/**
		 * A fixed 1.0F, whatever the state.
		 */
		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The parent death logic runs first. The procedure then gets an empty dependency map.
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		/**
		 * Each attribute is null-checked, so an attribute the parent did not register is skipped
		 * rather than dereferenced. The base values here are 5, 0.3500000041723251, 100 and 8, in
		 * the order shown.
		 */
		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(5);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(8);
		}
	}
}
