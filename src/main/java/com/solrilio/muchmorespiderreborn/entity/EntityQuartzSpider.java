/*
 * Registers a hostile mob as a mod element with entity id 75 and, on the client only, a
 * ModelSpider renderer with the quartzspider texture. The nested EntityCustom keeps a climbing bit
 * under the static CLIMBING key: the update writes it while field_72995_K is false, and
 * func_70617_f_ reads it back. The mob has the same goals and effect refusal as the other spider
 * elements. It also re-applies a MobEffects.field_76424_c effect on every living update, sets fire
 * to living targets it hits, and has higher attribute base values. On func_70645_a, after the
 * parent logic, ProcedureDimensionalSpiderEntityDies runs with an empty map.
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
public class EntityQuartzSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * One key shared by all instances of this EntityCustom. func_70088_a registers it with 0, and
	 * only bit 0 of the byte is used.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 75;
	public static final int ENTITYID_RANGED = 76;

	public EntityQuartzSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 116);
	}

	@Override
	public void initElements() {
		// Nothing is built here: the queued lambda creates the entry for
		// muchmorespiderreborn:quartz_spider with id ENTITYID when it is invoked. It uses tracker
		// range 50, interval 3 and velocity updates on.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "quartz_spider"), ENTITYID).name("quartz_spider").tracker(50, 3, true)
				.egg(-1, -1).build());
	}

	/**
	 * Returns the registry's biomes in iteration order, or an empty array if the registry yields
	 * none.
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
		// Runs only on the client. Each call of the anonymous func_110775_a returns a fresh
		// location for the same texture, whatever entity it is given.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("muchmorespiderreborn:textures/quartzspider.png");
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
		 * The priorities 1 to 9 set precedence, lower first, inside the two task lists. Attack,
		 * wander, look and swim go to field_70714_bg, and the hurt-by and nearest-target selectors
		 * go to field_70715_bh.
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
		 * Refuses only MobEffects.field_76436_u and defers every other effect to the parent.
		 */
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			if (potioneffectIn.func_188419_a() == MobEffects.field_76436_u)
				return false;
			return super.func_70687_e(potioneffectIn);
		}

		/**
		 * Must register CLIMBING before any get or set on it; the initial value 0 means the mob
		 * does not start out climbing.
		 */
		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			this.field_70180_af.func_187214_a(CLIMBING, Byte.valueOf((byte) 0));
		}

		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		/**
		 * The flag copies field_70123_F once per update, and only while field_72995_K is false.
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
		 * Sets or clears bit 0 alone. For example, a stored 1 with climbing false gives 1 & -2 =
		 * 0, and a stored 0 with climbing true gives 0 | 1 = 1.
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

		/**
		 * A new PotionEffect with duration 100 and amplifier 2 is passed to func_70690_d after
		 * every parent living update, so the effect is refreshed on each update rather than
		 * applied once.
		 */
		@Override
		public void func_70636_d() {
			super.func_70636_d();
			this.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 2));
		}

		/**
		 * Unlike the nether variant, no block is placed. A living target still gets
		 * func_70015_d(10), and the result becomes true even if the parent attack returned false.
		 */
		@Override
		public boolean func_70652_k(Entity entityIn) {
			boolean flag = super.func_70652_k(entityIn);
			if (entityIn instanceof EntityLivingBase) {
				((EntityLivingBase) entityIn).func_70015_d(10);
				flag = true;
			}
			return flag;
		}

		/**
		 * The stack is created only to read its item back, so the count of 1 has no effect on what
		 * is returned.
		 */
		@Override
		protected Item func_146068_u() {
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		/**
		 * The ambient lookup is shared with func_184601_bQ, which ignores its DamageSource;
		 * func_184615_bR looks up entity.spider.death.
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
		 * Constant 1.0F, the same value the nether variant uses.
		 */
		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public void func_70645_a(DamageSource source) {
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				// Called with an empty map, so the procedure gets neither position nor entity.
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		/**
		 * The null checks skip any attribute the parent did not register. Compared with the nether
		 * variant, the base values here are 6, 0.800000011920929, 125 and 10, in the order shown.
		 */
		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.800000011920929);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(125);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10);
		}
	}
}
