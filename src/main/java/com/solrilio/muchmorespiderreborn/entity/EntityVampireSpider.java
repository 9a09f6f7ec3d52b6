/*
 * Registers a second spider-like hostile mob and its client renderer, using the same layout as the
 * thunder spider: the outer element queues an entity entry and a renderer, and the nested
 * EntityCustom holds the behaviour. The CLIMBING byte is registered in func_70088_a, written each
 * tick in func_70071_h_ through setBesideClimbableBlock, and read by func_70617_f_. Each living
 * update refreshes one potion effect. A melee hit on a living target calls func_70691_i(5) on the
 * attacker itself, not on the target.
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

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class EntityVampireSpider extends ElementsMuchmorespiderrebornMod.ModElement
{
	/**
	 * This class's own key for EntityCustom's synced byte; only bit 0 carries the climbing flag.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);

	public static final int ENTITYID = 99;
	public static final int ENTITYID_RANGED = 100;

	public EntityVampireSpider(ElementsMuchmorespiderrebornMod instance)
	{
		// Passes 126 to the mod element base.
		super(instance, 126);
	}

	@Override
	public void initElements()
	{
		// Registers EntityCustom as muchmorespiderreborn:vampire_spider with id ENTITYID (99), a
		// tracking range of 50, updates every 3 ticks with velocity, and egg colours -1 and -1.
		// The supplier defers building until elements.entities is read.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityVampireSpider.EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "vampire_spider"), ENTITYID).name("vampire_spider").tracker(50, 3, true).egg(-1, -1)
				.build());
	}

	/**
	 * Copies the registry's biomes into an array in iteration order; an empty registry yields an
	 * empty array.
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
		// Client only: pairs EntityCustom with the vanilla spider model, a shadow size of 0.9 and
		// a fixed texture path.
		RenderingRegistry.registerEntityRenderingHandler(EntityVampireSpider.EntityCustom.class, renderManager ->

		{
			return new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
				protected ResourceLocation func_110775_a(Entity entity)
				{
					return new ResourceLocation("muchmorespiderreborn:textures/vampire_spider.png");
				}
			};
		});
	}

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
		 * Same task layout as the thunder spider, except that EntityCreeper is searched at
		 * priority 6 and general EntityLiving at 7. Priorities 3 to 7 go to field_70715_bh, and
		 * the movement and idle tasks go to field_70714_bg.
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
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget<EntityCreeper>(this, EntityCreeper.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget<EntityLiving>(this, EntityLiving.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		/**
		 * Refuses effects whose potion is MobEffects.field_76436_u and defers every other effect
		 * to the default check.
		 */
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn)
		{
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a()
		{
			super.func_70088_a();
			// Default 0 means the flag starts cleared; it has to be registered here before
			// func_70071_h_ reads or writes the key.
			this.field_70180_af.func_187214_a(EntityVampireSpider.CLIMBING, (byte) 0);
		}

		/**
		 * Updates the flag from field_70123_F only while field_72995_K is false; the other side
		 * relies on the synced byte.
		 */
		@Override
		public void func_70071_h_()
		{
			super.func_70071_h_();
			if (!this.field_70170_p.field_72995_K)
				this.setBesideClimbableBlock(this.field_70123_F);
		}

		/**
		 * Sets or clears bit 0 only: a stored 0 with true becomes 0 | 1 = 1, and a stored 1 with
		 * false becomes 1 & -2 = 0.
		 */
		public void setBesideClimbableBlock(boolean climbing)
		{
			byte b0 = this.field_70180_af.func_187225_a(EntityVampireSpider.CLIMBING).byteValue();
			if (climbing)
			{
				b0 = (byte) (b0 | 1);
			}
			else
			{
				b0 &= -2;
			}
			this.field_70180_af.func_187227_b(EntityVampireSpider.CLIMBING, b0);
		}

		public boolean isBesideClimbableBlock()
		{
			return (this.field_70180_af.func_187225_a(EntityVampireSpider.CLIMBING).byteValue() & 1) != 0;
		}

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
		 * Returns false whatever the mob's state.
		 */
		@Override
		protected boolean func_70692_ba()
		{
			return false;
		}

		/**
		 * Returns the item of a freshly built one-item stack, which is ItemSpiderFur.item.
		 */
		@Override
		protected Item func_146068_u()
		{
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		/**
		 * Re-adds MobEffects.field_76424_c with duration 100 and amplifier 2 after each vanilla
		 * living update, so the effect does not lapse while the mob keeps updating.
		 */
		@Override
		public void func_70636_d()
		{
			super.func_70636_d();
			this.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 2));
		}

		/**
		 * Calls func_70691_i(5) on this mob, not the target, whenever the target is an
		 * EntityLivingBase, and then reports success even if the base attack returned false.
		 * Non-living targets keep the base result.
		 */
		@Override
		public boolean func_70652_k(Entity entity)
		{
			boolean success = super.func_70652_k(entity);
			if (entity instanceof EntityLivingBase)
			{
				this.func_70691_i(5);
				success = true;
			}
			return success;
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
			// The procedure receives an empty map.
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		/**
		 * Sets base values after the defaults from super, skipping any attribute func_110148_a
		 * does not find. field_188791_g becomes 6, field_111263_d about 0.35, field_111267_a 60
		 * and field_111264_e 10.
		 */
		@Override
		protected void func_110147_ax()
		{
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(60);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10);
		}
	}
}
