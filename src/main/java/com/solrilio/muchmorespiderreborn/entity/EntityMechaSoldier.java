/*
 * Registers a mecha soldier creature and, on the client, a biped renderer with an armor layer for
 * it. EntityCustom equips itself with a blaster and four armor pieces when it is constructed. It
 * targets whoever hurt it, iron golems and EntityMob instances, and it attacks only through
 * EntityAIAttackRanged, which calls func_82196_d to build, aim and spawn a tipped arrow. Each call
 * to func_70030_z hands the entity to ProcedureMechaSoldierOnEntityTickUpdate after the parent has
 * run.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicBlaster;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicSoldiers;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureMechaSoldierOnEntityTickUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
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
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
public class EntityMechaSoldier extends ElementsMuchmorespiderrebornMod.ModElement {
	public static final int ENTITYID = 18;
	public static final int ENTITYID_RANGED = 19;

	public EntityMechaSoldier(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 86);
	}

	@Override
	public void initElements() {
		// Built lazily as a supplier; tracker(120, 3, true) gives a 120-block tracking range,
		// updates every 3 ticks and velocity included.
		elements.entities.add(() -> {
			return EntityEntryBuilder.<EntityCustom>create().entity(EntityCustom.class)
					.id(new ResourceLocation("muchmorespiderreborn", "mecha_soldier"), ENTITYID).name("mecha_soldier")
					.tracker(120, 3, true).egg(-1, -1).build();
		});
	}

	/**
	 * Copies the registry's iteration into an array in the same order; an empty registry yields a
	 * zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * Client-only; the renderer uses shadow size 2f and one fixed texture, and the armor layer
	 * gets two ModelBiped instances built with model sizes 0.5 and 1.0.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			RenderBiped customRender = new RenderBiped(renderManager, new ModelBiped(), 2f) {
				@Override
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/mechasoldier.png");
				}
			};
			customRender.func_177094_a(new LayerBipedArmor(customRender) {
				@Override
				protected void func_177177_a() {
					this.field_177189_c = new ModelBiped(0.5F);
					this.field_177186_d = new ModelBiped(1.0F);
				}
			});
			return customRender;
		});
	}

	public static class EntityCustom extends EntityCreature implements IRangedAttackMob {
		/**
		 * Equipment is set in the constructor, so each new instance starts with the blaster in the
		 * main hand and one ItemMechanicSoldiers piece in each of the four armor slots.
		 */
		public EntityCustom(World world) {
			super(world);
			func_70105_a(2.0F, 2.0F);
			this.field_70728_aV = 0;
			this.field_70178_ae = false;
			this.func_94061_f(false);
			this.func_110163_bv();
			this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ItemMechanicBlaster.item, 1));
			this.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ItemMechanicSoldiers.helmet, 1));
			this.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ItemMechanicSoldiers.body, 1));
			this.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ItemMechanicSoldiers.legs, 1));
			this.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ItemMechanicSoldiers.boots, 1));
		}

		/**
		 * No melee task is added, so attacks come only from the ranged task at 8.
		 * EntityAIAttackRanged(this, 0.1, 10, 40f) takes the move speed, the attack interval in
		 * ticks and the maximum range. For targets, revenge at 3 is checked first, then iron
		 * golems at 4 ahead of EntityMob at 5.
		 */
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[] {}));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityIronGolem.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityMob.class, false, false));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(8, new EntityAIAttackRanged(this, 0.10000000149011612, 10, 40f));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		/**
		 * Returning null gives the mob no drop item from this method.
		 */
		@Override
		protected Item func_146068_u() {
			return null;
		}

		/**
		 * These three methods resolve zombie sound names through SoundEvent.field_187505_a on
		 * every call, so the mob uses the zombie's ambient, hurt and death sounds.
		 */
		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.zombie.ambient"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.zombie.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.zombie.death"));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		/**
		 * Runs after the parent on every call; the map carries exactly one entry, keyed "entity"
		 * and pointing at this mob, which is all the procedure receives.
		 */
		@Override
		public void func_70030_z() {
			super.func_70030_z();
			Entity entity = this;
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("entity", entity);
			ProcedureMechaSoldierOnEntityTickUpdate.executeProcedure(dependencies);
		}

		/**
		 * Follows the same null-guarded pattern as the spider; here the first and third attributes
		 * are both set to 20 and the last to 0.0.
		 */
		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(20);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
				// 0.4 here is a literal double; the 0.1 speed in the ranged task is the float 0.1
				// widened.
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(0.0);
			}
		}

		/**
		 * distanceFactor is passed straight to getArrow. d0 and d2 are the horizontal offsets from
		 * the shooter to the target. d1 runs from the arrow's own height up to the target's
		 * func_174813_aQ().field_72338_b plus a third of field_70131_O. d3 is func_76133_a of the
		 * squared horizontal offsets.
		 */
		@Override
		public void func_82196_d(EntityLivingBase target, float distanceFactor) {
			EntityArrow entityarrow = this.getArrow(distanceFactor);
			double d0 = target.field_70165_t - this.field_70165_t;
			double d1 = (target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F) - entityarrow.field_70163_u;
			double d2 = target.field_70161_v - this.field_70161_v;
			double d3 = MathHelper.func_76133_a(d0 * d0 + d2 * d2);
			// The aim is lifted by d3 times 0.2 (the float 0.2 widened), so farther targets get a
			// higher arc: with d3 = 10 the vertical component becomes d1 + 2.
			entityarrow.func_70186_c(d0, d1 + d3 * 0.20000000298023224D, d2, 1.6F, 12.0F);
			// nextFloat is in [0, 1), so the pitch 1/(r*0.4+0.8) lies between about 0.83 and 1.25.
			this.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
			// Spawned only after it is aimed, so the arrow enters the world already moving.
			this.field_70170_p.func_72838_d(entityarrow);
		}

		/**
		 * Creates a tipped arrow with this mob as shooter; func_190547_a receives the same mob
		 * together with the power value from func_82196_d.
		 */
		protected EntityArrow getArrow(float power) {
			EntityTippedArrow entitytippedarrow = new EntityTippedArrow(this.field_70170_p, this);
			entitytippedarrow.func_190547_a(this, power);
			return entitytippedarrow;
		}

		/**
		 * Left empty because IRangedAttackMob requires the method; no state changes when the arms
		 * swing.
		 */
		@Override
		public void func_184724_a(boolean swingingArms) {
		}
	}
}
