/*
 * Registers a hell spider mob that follows the forest spider's structure, with its own name
 * hell_spider, id 41, a 1.0 size and shadow, the hellspider.png texture and larger attribute
 * values. EntityCustom keeps the same CLIMBING flow: func_70088_a registers the flag,
 * func_70071_h_ rewrites it each tick where field_70170_p.field_72995_K is false, and
 * func_70617_f_ reads it back. It differs in three hooks: water handling runs in func_70030_z and
 * places Blocks.field_150343_Z, each attack places Blocks.field_150353_l, and a landed hit on a
 * living target calls func_70015_d(10) instead of adding potion effects.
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
public class EntityHellSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	// Bit 0 is set while the spider is pressed against a wall and can climb
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityHellSpider.EntityCustom.class, DataSerializers.field_187191_a);
	/**
	 * Numeric id for this entity's registration; it differs from the forest spider's 37.
	 */
	public static final int ENTITYID = 41;
	public static final int ENTITYID_RANGED = 42;

	public EntityHellSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 100);
	}

	@Override
	public void initElements() {
		// Added as a lazy supplier, like the forest spider's, under hell_spider with ENTITYID,
		// tracker(50, 3, true) and egg colours of -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityHellSpider.EntityCustom.class).id(new ResourceLocation("muchmorespiderreborn", "hell_spider"), ENTITYID)
						.name("hell_spider").tracker(50, 3, true).egg(-1, -1).build());
	}

	/**
	 * Collects the registry's biomes into an array in iteration order; an empty registry gives an
	 * empty array.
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
		RenderingRegistry.registerEntityRenderingHandler(EntityHellSpider.EntityCustom.class, renderManager -> {
			// The shadow size is 1f here against 0.9f for the forest spider, and the texture path
			// is the only other difference in the renderer.
			return new RenderLiving(renderManager, new ModelSpider(), 1f) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/hellspider.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			// The 1 by 1 size and field_70178_ae set to true are where this constructor departs
			// from the forest spider's.
			this.func_70105_a(1f, 1f);
			this.field_70728_aV = 0;
			this.field_70178_ae = true;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Both task lists match the forest spider's: a lower number takes precedence within
			// each list, and the second list holds the targeting tasks.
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

		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Rejects only MobEffects.field_76436_u, compared by reference; all other effects
			// follow the base rule.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			// The default of 0 leaves bit 0 clear, so the spider starts out not climbing.
			this.field_70180_af.func_187214_a(EntityHellSpider.CLIMBING, Byte.valueOf((byte) 0));
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// Written only where field_72995_K is false; the data manager carries the value to the
			// other side.
			if (!this.field_70170_p.field_72995_K)
				this.setBesideClimbableBlock(this.field_70123_F);
		}

		public void setBesideClimbableBlock(boolean climbing) {
			// Read, change and write back keeps the other bits: b0 = 5 stays 5 when set and
			// becomes 4 when cleared (5 & -2).
			byte b0 = this.field_70180_af.func_187225_a(EntityHellSpider.CLIMBING).byteValue();
			if (climbing)
				b0 = (byte) (b0 | 1);
			else
				b0 = (byte) (b0 & -2);
			this.field_70180_af.func_187227_b(EntityHellSpider.CLIMBING, b0);
		}

		public boolean isBesideClimbableBlock() {
			// Only bit 0 counts: a stored 4 reads as false and a stored 5 as true.
			return (this.field_70180_af.func_187225_a(EntityHellSpider.CLIMBING).byteValue() & 1) != 0;
		}

		@Override
		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override
		public void func_70030_z() {
			// Runs after base entity updates each tick; while in water it jumps and places a block
			// at its own (floored) position, with flags 3 notifying neighbours and clients.
			super.func_70030_z();
			if (this.func_70090_H()) {
				this.func_70664_aZ();
				this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v), Blocks.field_150343_Z.func_176223_P(), 3);
			}
		}

		@Override
		public boolean func_70652_k(Entity entityIn) {
			// The block is placed at the spider's own floored position before the base attack
			// runs, so it appears even on a miss.
			this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
					Blocks.field_150353_l.func_176223_P(), 3);
			boolean success = super.func_70652_k(entityIn);
			// Unlike the forest spider, the extra effect needs all three of a successful base
			// attack, an EntityLivingBase target and a true func_70089_S; the method returns the
			// base attack's result.
			if (success && entityIn instanceof EntityLivingBase && entityIn.func_70089_S()) {
				entityIn.func_70015_d(10);
				success = true;
			}
			return success;
		}

		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// Reads the Item back from a one-item ItemSpiderFur stack.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// The damage source is ignored, and the ambient sound name is reused for this hook.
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
			// The same null-guarded setup as the forest spider, with 6, 0.3500000041723251, 110
			// and 9 in place of 4, 0.3500000041723251, 40 and 4.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(110);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(9);
		}
	}
}
