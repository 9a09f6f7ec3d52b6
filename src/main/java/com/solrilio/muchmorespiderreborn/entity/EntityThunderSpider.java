/*
 * Registers a spider-like hostile mob, adds its renderer on the client, and defines the mob itself
 * in the nested EntityCustom. The outer element queues an entity entry in initElements and a
 * renderer in preInit, while EntityCustom holds all behaviour. One synced byte under CLIMBING is
 * registered in func_70088_a, written each tick by func_70071_h_ through setBesideClimbableBlock,
 * and read back by func_70617_f_. Each living update reapplies three potion effects. Melee hits
 * place a block and call func_70015_d on living targets, and a lightning strike swaps the mob for
 * an EntityMutantThunderSpider.EntityCustom.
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
import net.minecraft.entity.effect.EntityLightningBolt;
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
public class EntityThunderSpider extends ElementsMuchmorespiderrebornMod.ModElement
{
	/**
	 * Key for one byte in each EntityCustom's data manager, which EntityDataManager syncs to
	 * clients; only bit 0 is used, as the climbing flag.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);

	public static final int ENTITYID = 95;
	public static final int ENTITYID_RANGED = 96;

	public EntityThunderSpider(ElementsMuchmorespiderrebornMod instance)
	{
		// Passes 124 to the mod element base; the vampire spider element passes 126.
		super(instance, 124);
	}

	@Override
	public void initElements()
	{
		// Queues a supplier rather than a built entry, so the entry is only built when
		// elements.entities is consumed. It registers EntityCustom as
		// muchmorespiderreborn:thunder_spider with numeric id ENTITYID (95), a tracking range of
		// 50, updates every 3 ticks with velocity updates, and spawn egg colours -1 and -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityThunderSpider.EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "thunder_spider"), ENTITYID).name("thunder_spider").tracker(50, 3, true).egg(-1, -1)
				.build());
	}

	/**
	 * Copies every biome the registry's iterator yields into an array in iteration order; an empty
	 * registry gives an empty array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in)
	{
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event)
	{
		// Client only: maps EntityCustom to a living renderer with the vanilla spider model and a
		// shadow size of 0.9, and func_110775_a returns the same texture path for every entity.
		RenderingRegistry.registerEntityRenderingHandler(EntityThunderSpider.EntityCustom.class, renderManager ->

		{
			return new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
				protected ResourceLocation func_110775_a(Entity entity)
				{
					return new ResourceLocation("muchmorespiderreborn:textures/thunderspider.png");
				}
			};
		});
	}

	/**
	 * The mob itself; the climbing flag is the only state its methods share, written by
	 * func_70071_h_ and read by func_70617_f_.
	 */
	public static class EntityCustom extends EntityMob
	{
		public EntityCustom(World world)
		{
			super(world);
			func_70105_a(1.4f, 0.9f);
			this.field_70728_aV = 0;
			this.field_70178_ae = true;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		/**
		 * Lower numbers win within each list. field_70714_bg gets melee at speed 1.2, wandering,
		 * idle looking and swimming, while field_70715_bh gets retaliation and then nearest-target
		 * searches for EntityPlayer, EntityPlayerMP, any EntityLiving and EntityCreeper, all with
		 * both boolean flags false.
		 */
		@Override
		protected void func_184651_r()
		{
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2D, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0D));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget<EntityPlayer>(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget<EntityPlayerMP>(this, EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget<EntityLiving>(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget<EntityCreeper>(this, EntityCreeper.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		/**
		 * Rejects any effect whose potion is MobEffects.field_76436_u, so it is never applied;
		 * every other effect falls through to the default check.
		 */
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn)
		{
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		/**
		 * Registers CLIMBING with default 0 after super, so the flag starts cleared and the later
		 * get and set calls on the key have an entry to work on.
		 */
		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			this.field_70180_af.func_187214_a(EntityThunderSpider.CLIMBING, (byte) 0);
		}

		/**
		 * Recomputes the climbing flag every tick from field_70123_F, but only while field_72995_K
		 * is false; the other side gets the value through the data manager sync instead of
		 * computing it.
		 */
		@Override
		public void func_70071_h_()
		{
			super.func_70071_h_();
			if (!this.field_70170_p.field_72995_K)
				this.setBesideClimbableBlock(this.field_70123_F);
		}

		/**
		 * Changes only bit 0 and keeps the other bits. With a stored 2, true gives 2 | 1 = 3; with
		 * a stored 3, false gives 3 & -2 = 2, because -2 has every bit set except the lowest. The
		 * result is written back through the data manager.
		 */
		public void setBesideClimbableBlock(boolean climbing)
		{
			byte b0 = this.field_70180_af.func_187225_a(EntityThunderSpider.CLIMBING).byteValue();
			if (climbing)
			{
				b0 = (byte) (b0 | 1);
			}
			else
			{
				b0 &= -2;
			}
			this.field_70180_af.func_187227_b(EntityThunderSpider.CLIMBING, b0);
		}

		public boolean isBesideClimbableBlock()
		{
			return (this.field_70180_af.func_187225_a(EntityThunderSpider.CLIMBING).byteValue() & 1) != 0;
		}

		/**
		 * Answers from the synced bit, so both sides report the same climbing state.
		 */
		public boolean func_70617_f_()
		{
			return this.isBesideClimbableBlock();
		}

		@Override
		public EnumCreatureAttribute func_70668_bt()
		{
			return EnumCreatureAttribute.ARTHROPOD;
		}

		/**
		 * Runs after the vanilla living update, and whenever func_70090_H is true the mob takes
		 * 1.0 damage from DamageSource.field_76369_e on that call.
		 */
		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			if (this.func_70090_H())
			{
				this.func_70097_a(DamageSource.field_76369_e, 1.0f);
			}
			if (this.field_70170_p.func_72911_I())
			{
			}
			// All three effects are re-added on every call with duration 100 and amplifier 2, so
			// they are refreshed before they can expire.
			this.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 100, 2));
			this.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 100, 2));
			this.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 2));
		}

		@Override
		public boolean func_70652_k(Entity entity)
		{
			// Sets a block at the spider's own (floored) position, not the target's, before the hit
			// lands. Flag 3 updates neighbours and clients.
			this.field_70170_p.func_180501_a(
					new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
					Blocks.field_150480_ab.func_176223_P(), 3);
			// Overrides the hit result: any EntityLivingBase target counts as a success even if
			// the base attack returned false, and it gets func_70015_d(10). Other entities keep
			// the base result.
			boolean success = super.func_70652_k(entity);
			if (entity instanceof EntityLivingBase)
			{
				((EntityLivingBase) entity).func_70015_d(10);
				success = true;
			}
			return success;
		}

		/**
		 * When field_72995_K is false, spawns an EntityMutantThunderSpider.EntityCustom at this
		 * mob's position, yaw and pitch. It then calls func_70106_y on itself after the new mob is
		 * added, so one replacement is made per strike on that side.
		 */
		@Override
		public void func_70077_a(EntityLightningBolt lightningBolt)
		{
			super.func_70077_a(lightningBolt);
			if (!this.field_70170_p.field_72995_K)
			{
				Entity entityToSpawn = new EntityMutantThunderSpider.EntityCustom(this.field_70170_p);
				entityToSpawn.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, this.field_70125_A);
				this.field_70170_p.func_72838_d(entityToSpawn);
				this.func_70106_y();
			}
		}

		/**
		 * Returns false whatever the mob's state.
		 */
		@Override
		protected boolean func_70692_ba()
		{
			return false;
		}

		/**
		 * Builds a one-item stack only to read its item back, so this returns ItemSpiderFur.item.
		 */
		@Override
		protected Item func_146068_u()
		{
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G()
		{
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		/**
		 * Ignores the DamageSource and returns the same ambient sound as func_184639_G.
		 */
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds)
		{
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184615_bR()
		{
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}

		@Override
		protected float func_70599_aP()
		{
			return 1.0F;
		}

		@Override
		public void func_70645_a(DamageSource source)
		{
			// The procedure gets an empty map.
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		/**
		 * Sets base values after the defaults from super. Each attribute is changed only if
		 * func_110148_a finds it, so a missing one is skipped instead of throwing. field_188791_g
		 * becomes 5, field_111263_d about 0.35, field_111267_a 230 and field_111264_e 5.
		 */
		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(5);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(230);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(5);
		}
	}
}
