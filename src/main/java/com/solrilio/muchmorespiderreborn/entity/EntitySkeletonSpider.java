/*
 * Registers the "skeleton_spider" entity under id 89, binds a client renderer that draws it with
 * the spider model and its own texture, and defines the mob itself. The mob keeps a climbing flag
 * in bit 0 of a synced byte: it recomputes the flag each tick and reads it back when asked whether
 * it can climb. Its ranged attack goal calls func_82196_d, which builds a tipped arrow, aims it at
 * the target with an upward lift that grows with distance, and spawns it. On death it runs a
 * shared death procedure.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureDimensionalSpiderEntityDies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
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
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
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
public class EntitySkeletonSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * One data key is shared by every instance and is keyed to EntityCustom; each instance
	 * registers its own default value for it in func_70088_a.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	/**
	 * Passed with the resource name to the entity builder in initElements.
	 */
	public static final int ENTITYID = 89;
	public static final int ENTITYID_RANGED = 90;

	public EntitySkeletonSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 121);
	}
	

	@Override
	public void initElements() {
		// The supplier is stored rather than run here, so the entry is built only when the element
		// list is processed.
		elements.entities.add(
				() -> EntityEntryBuilder.create().entity(EntityCustom.class).id(new ResourceLocation("muchmorespiderreborn", "skeleton_spider"), ENTITYID)
						.name("skeleton_spider").tracker(50, 3, true).egg(-1, -1).build());
	}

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
		// The factory runs once per render manager; it returns a RenderLiving whose texture is
		// resolved from this fixed location on each lookup.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelSpider(), 1f) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/skeletonspider.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityMob implements IRangedAttackMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1f, 1f);
			field_70728_aV = 0;
			field_70178_ae = true;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Only the one effect MobEffects.field_76436_u is turned away by returning false;
			// every other effect goes to the inherited check.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			// The CLIMBING entry must exist before any read, so it gets its default of 0 right
			// after the inherited entries are set up.
			this.field_70180_af.func_187214_a(EntitySkeletonSpider.CLIMBING, Byte.valueOf((byte) 0));
		}

		public void func_70071_h_() {
			super.func_70071_h_();
			// The climbing bit is recomputed from field_70123_F each tick, but only when
			// field_70170_p.field_72995_K is false; in other cases the value comes in through the
			// data manager.
			if (!this.field_70170_p.field_72995_K)
				this.setBesideClimbableBlock(this.field_70123_F);
		}

		public void setBesideClimbableBlock(boolean climbing) {
			byte b0 = this.field_70180_af.func_187225_a(EntitySkeletonSpider.CLIMBING).byteValue();

			// bit 0 of the synced byte marks the spider as climbing
			if (climbing) {
				// OR with 1 sets bit 0 and leaves the other bits alone, so 2 becomes 3.
				b0 = (byte) (b0 | 1);
			} else {
				// AND with -2 (all bits but bit 0) clears only bit 0, so 3 becomes 2 and 0 stays
				// 0.
				b0 = (byte) (b0 & -2);
			}

			this.field_70180_af.func_187227_b(EntitySkeletonSpider.CLIMBING, Byte.valueOf(b0));
		}

		public boolean isBesideClimbableBlock() {
			// Only bit 0 is tested, so any other bits in the byte do not affect the answer.
			return (this.field_70180_af.func_187225_a(EntitySkeletonSpider.CLIMBING).byteValue() & 1) != 0;
		}

		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		protected void func_184651_r() {
			super.func_184651_r();
			// The goal drives func_82196_d below because this class implements IRangedAttackMob;
			// lower priority numbers win when goals compete within the same task list.
			field_70714_bg.func_75776_a(1, new EntityAIAttackRanged(this, 0.10000000149011612D, 10, 80.0F));
			field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			// EntityPlayerMP is a subclass of EntityPlayer, so priority 6 finds players that
			// priority 5 already covers.
			field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityVillager.class, false, false));
			field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityIronGolem.class, false, false));
			field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		protected boolean func_70692_ba() {
			return false;
		}

		/**
		 * The stack exists only to yield its Item; its count is not part of the result.
		 */
		protected Item func_146068_u() {
			return new ItemStack(Items.field_151032_g, 1).func_77973_b();
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(("entity.spider.ambient")));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(("entity.spider.ambient")));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(("entity.spider.death")));
		}

		protected float func_70599_aP() {
			return 1F;
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The death procedure gets an empty dependency map, so it receives no entity or
			// position from here.
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		/**
		 * Each base value is written only if the attribute is present, so a missing attribute is
		 * skipped rather than dereferenced.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a((20 + EntityCustom.this.field_70146_Z.nextInt(50)));
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(7);
		}

		public void func_184724_a(boolean swingingArms) {
		}

		@Override
		public void func_82196_d(EntityLivingBase target, float distanceFactor) {
			// The arrow has to be created first, because the vertical offset d1 is measured from
			// the arrow's own field_70163_u rather than from this mob.
			EntityArrow entityarrow = this.getArrow(distanceFactor);
			double d0 = target.field_70165_t - this.field_70165_t;
			// Aims 1.1 below the target's eye height relative to the arrow.
			double d1 = target.field_70163_u + target.func_70047_e() - 1.100000023841858D
					- entityarrow.field_70163_u;
			double d2 = target.field_70161_v - this.field_70161_v;
			// f grows with func_76133_a of the squared horizontal offset and is added to d1, so
			// farther targets are aimed higher to offset the arc.
			float f = MathHelper.func_76133_a(d0 * d0 + d2 * d2) * 0.2F;
			
			// The value is 4 plus nextInt(10), giving 4 to 13.
			entityarrow.func_70239_b(4 + this.field_70146_Z.nextInt(10));
			// The pitch is 1 divided by a value from 0.8 to 1.2, so it falls between about 0.83
			// and 1.25.
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
			// The aim vector is (d0, d1 + f, d2); 1.6F and 12.0F go to func_70186_c unchanged for
			// every shot.
			entityarrow.func_70186_c(d0, d1 + f, d2, 1.6F, 12.0F);
			this.field_70170_p.func_72838_d(entityarrow);
		}

		/**
		 * Returns a new tipped arrow owned by this mob, with func_190547_a applied using the same
		 * distanceFactor the attack received.
		 */
		protected EntityArrow getArrow(float distanceFactor) {
			EntityTippedArrow entitytippedarrow = new EntityTippedArrow(this.field_70170_p, this);
			entitytippedarrow.func_190547_a(this, distanceFactor);
			return entitytippedarrow;
		}
	}
}
