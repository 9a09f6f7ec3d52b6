/*
 * Defines a "nether hero", an armored melee creature, and registers it along with its client
 * renderer. initElements adds its entity entry, and preInit (client only) binds a biped renderer
 * with an armor layer. The nested EntityCustom is fully equipped at construction and hunts other
 * mobs and iron golems. Every update it hands itself to ProcedureNetherHeroOnEntityTickUpdate.
 * Each melee hit it lands stacks extra knock-up, damage, a func_70015_d call and a potion effect
 * on top of the inherited attack.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemNetherHeros;
import com.solrilio.muchmorespiderreborn.item.ItemNetherHerosSword;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureNetherHeroOnEntityTickUpdate;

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
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
public class EntityNetherHero extends ElementsMuchmorespiderrebornMod.ModElement {

	public static final int ENTITYID = 16;
	public static final int ENTITYID_RANGED = 17;

	public EntityNetherHero(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 85);
	}

	@Override
	public void initElements() {
		// Registered lazily as nether_hero with ENTITYID, a tracking range of 120, updates every 3
		// ticks with velocity sent, and spawn egg colours of -1 and -1.
		elements.entities
				.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
						.id(new ResourceLocation("muchmorespiderreborn", "nether_hero"), ENTITYID).name("nether_hero")
						.tracker(120, 3, true).egg(-1, -1).build());
	}

	/**
	 * Same copy-to-array helper: iteration order is kept, and an empty registry gives an empty
	 * array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {
		// Client-only renderer: a biped model with 2f and a fixed texture, plus an armor layer so
		// the worn armor pieces are drawn.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			RenderBiped customRender = new RenderBiped(renderManager, new net.minecraft.client.model.ModelBiped(),
					2f) {
				@Override
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/netherhero.png");
				}
			};
			customRender.func_177094_a(new LayerBipedArmor(customRender) {
				@Override
				protected void func_177177_a() {
					// Replaces the layer's two armor models with biped models built with 0.5f and
					// 1.0f.
					this.field_177189_c = new ModelBiped(0.5f);
					this.field_177186_d = new net.minecraft.client.model.ModelBiped(1.0f);
				}
			});
			return customRender;
		});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(2.0f, 2f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
			// Gear goes into all five slots at construction, one item per stack, so every instance
			// starts fully equipped with the ItemNetherHeros set and sword.
			func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ItemNetherHerosSword.item, 1));
			func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ItemNetherHeros.helmet, 1));
			func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ItemNetherHeros.body, 1));
			func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ItemNetherHeros.legs, 1));
			func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ItemNetherHeros.boots, 1));
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// A melee chase at speed factor 1.2 outranks wandering. In field_70715_bh, the entity
			// answers whoever hurt it first, then any EntityMob, then iron golems.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70715_bh.func_75776_a(4,
					new EntityAINearestAttackableTarget<EntityMob>(this, EntityMob.class, false, false));
			this.field_70715_bh.func_75776_a(5,
					new EntityAINearestAttackableTarget<EntityIronGolem>(this, EntityIronGolem.class, false, false));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			return (new ItemStack(Items.field_151025_P, 1)).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G() {
			// Zombie sound keys are looked up by name on every call.
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(("entity.zombie.ambient")));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(("entity.zombie.hurt")));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(("entity.zombie.death")));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public void func_70030_z() {
			// After the inherited update, a new map holding this entity under the key "entity" is
			// built on every call and passed to ProcedureNetherHeroOnEntityTickUpdate.
			super.func_70030_z();
			Entity entity = this;
			{
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				ProcedureNetherHeroOnEntityTickUpdate.executeProcedure(dependencies);
			}
		}

		@Override
		public boolean func_70652_k(Entity entityIn) {
			// The inherited hit runs first, and its result is returned unchanged whatever the
			// extra effects below do.
			boolean flag = super.func_70652_k(entityIn);
			// Adds 0.8 to the target's field_70181_x on every hit, whether or not the inherited
			// attack reported success.
			entityIn.field_70181_x += 0.8000000059604645D;
			// A second, separate damage of 7.5 + nextInt(17), which ranges from 7.5 to 23.5 in
			// steps of 1.
			entityIn.func_70097_a(DamageSource.func_76358_a(this), (float) (7.5 + field_70146_Z.nextInt(17)));
			// func_70015_d(15) is called on the target. The target is then cast to
			// EntityLivingBase and given MobEffects.field_76421_d for 300 ticks (15 seconds) at
			// amplifier 5, so the hit entity must be an EntityLivingBase.
			entityIn.func_70015_d(15);
			((EntityLivingBase) entityIn).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 300, 5));
			return flag;
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Sets four base values, 0, 0.4, 20 and 20, each only if that attribute is registered
			// on this entity.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(20);
		}
	}
}
