/*
 * Registers a forest spider mob with Forge and, on the client, a spider-model renderer with its
 * own texture. The nested EntityCustom class holds the behaviour: melee and targeting AI, a
 * one-bit climbing flag kept in the entity's synchronized data, and overrides for attack, effects,
 * drops, sounds and attributes. func_70088_a registers CLIMBING, func_70071_h_ rewrites it each
 * tick from field_70123_F where field_70170_p.field_72995_K is false, and func_70617_f_ reads it
 * back through isBesideClimbableBlock.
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
public class EntityForestSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	// Bit 0 is set while the spider is pressed against a wall and can climb
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityForestSpider.EntityCustom.class, DataSerializers.field_187191_a);
	/**
	 * Numeric id passed with the registry name in initElements; the hell spider uses 41, so the
	 * two stay distinct.
	 */
	public static final int ENTITYID = 37;
	public static final int ENTITYID_RANGED = 38;

	public EntityForestSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 98);
	}

	@Override
	public void initElements() {
		// A supplier is added rather than a built entry, so the builder runs only when the list's
		// owner calls it; the entry ties the class to forest_spider in the muchmorespiderreborn
		// domain, ENTITYID, tracker(50, 3, true) and an egg with both colours -1.
		elements.entities.add(
				() -> EntityEntryBuilder.create().entity(EntityForestSpider.EntityCustom.class)
						.id(new ResourceLocation("muchmorespiderreborn", "forest_spider"), ENTITYID).name("forest_spider").tracker(50, 3, true)
						.egg(-1, -1).build());
	}

	/**
	 * Copies every biome the registry iterator yields into an array, in iteration order; an empty
	 * registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Registered only on the client because of @SideOnly; the renderer uses ModelSpider with a
		// 0.9 shadow size, and its texture hook returns forestspider.png for every entity.
		RenderingRegistry.registerEntityRenderingHandler(EntityForestSpider.EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/forestspider.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(0.9f, 0.9f);
			this.field_70728_aV = 0;
			this.field_70178_ae = false;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// In each task list a lower number takes precedence, so melee (1) outranks wandering
			// (2), with idle looking (8) and swimming (9) last.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			// Targeting uses the second list: retaliation first, then the nearest EntityPlayer,
			// EntityPlayerMP, EntityLiving and EntityCreeper; the last two classes are already
			// subclasses of the ones above them.
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Rejects exactly one effect, MobEffects.field_76436_u, compared by reference; every
			// other effect goes to the base rule.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			// The start value 0 leaves bit 0 clear, so the spider begins not climbing.
			this.field_70180_af.func_187214_a(EntityForestSpider.CLIMBING, Byte.valueOf((byte) 0));
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// The flag is written only where field_72995_K is false and reaches the other side
			// through the data manager, so both sides read the same bit.
			if (!this.field_70170_p.field_72995_K)
				this.setBesideClimbableBlock(this.field_70123_F);
		}

		public void setBesideClimbableBlock(boolean climbing) {
			// Reads, changes and writes back the whole byte so that bits other than 0 survive:
			// with b0 = 3, setting gives 3 | 1 = 3 and clearing gives 3 & -2 = 2, because -2 has
			// every bit set except bit 0.
			byte b0 = this.field_70180_af.func_187225_a(EntityForestSpider.CLIMBING).byteValue();
			if (climbing)
				b0 = (byte) (b0 | 1);
			else
				b0 = (byte) (b0 & -2);
			this.field_70180_af.func_187227_b(EntityForestSpider.CLIMBING, b0);
		}

		public boolean isBesideClimbableBlock() {
			// Masks with 1 so that only bit 0 counts: a stored 2 reads as false and a stored 3 as
			// true.
			return (this.field_70180_af.func_187225_a(EntityForestSpider.CLIMBING).byteValue() & 1) != 0;
		}

		@Override
		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// While in water, it jumps and places a block at its own (floored) position, 3 being
			// the flags that notify neighbours and clients.
			if (this.func_70090_H()) {
				this.func_70664_aZ();
				this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
						Blocks.field_150346_d.func_176223_P(), 3);
			}
		}

		@Override
		public boolean func_70652_k(Entity entity) {
			// The block goes down at the spider's own floored position before the base attack
			// runs, so it is placed even when the hit misses.
			this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
					Blocks.field_150321_G.func_176223_P(), 3);
			boolean success = super.func_70652_k(entity);
			// Any EntityLivingBase target gets two effects of 200 ticks at amplifier 3, and the
			// method then returns true even if the base attack returned false; other entities get
			// only the base result.
			if (entity instanceof EntityLivingBase) {
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 200, 3));
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 3));
				success = true;
			}
			return success;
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
			// Builds a one-item ItemSpiderFur stack only to read its Item back.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Ignores the damage source and looks up the same entity.spider.ambient name as
			// func_184639_G.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each attribute is set only if the base class has already registered it, so a missing
			// one is skipped rather than dereferenced; the values are 4, 0.3500000041723251, 40
			// and 4.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(4);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4);
		}
	}
}
