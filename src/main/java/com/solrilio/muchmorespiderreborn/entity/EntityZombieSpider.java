/*
 * Registers a spider-shaped hostile mob, gives it a client renderer, and defines its behaviour in
 * the nested EntityCustom class. initElements queues a builder that registers EntityCustom under
 * ENTITYID, and preInit on the client binds a spider model and one fixed texture to the same
 * class. EntityCustom keeps one synced byte, CLIMBING. The side where field_72995_K is false
 * rewrites it each tick from field_70123_F, and both sides read it back through
 * isBesideClimbableBlock. Its other overrides set AI tasks, randomised attribute bases, sounds,
 * drops, hit effects and a death hook that runs a procedure.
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
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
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
import net.minecraft.init.Items;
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
public class EntityZombieSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * One key is created for EntityCustom and shared by all its instances. Each entity's own data
	 * manager holds the value, which is registered as 0 (not climbing) in func_70088_a.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 109;
	public static final int ENTITYID_RANGED = 110;

	public EntityZombieSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 131);
	}

	@Override
	public void initElements() {
		// The supplier is stored and only run later, when the elements list is processed. The
		// builder gets tracker range 50, update frequency 3 with velocity updates on, and egg
		// colours -1 and -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "zombie_spider"), ENTITYID).name("zombie_spider").tracker(50, 3, true).egg(-1, -1).build());
	}

	/**
	 * Copies every biome the registry iterator yields into an array, in iteration order; an empty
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

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// The anonymous renderer ignores its entity argument and returns the same texture path for
		// every instance; the 1 passed to RenderLiving is the shadow size.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelSpider(), 1) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/zombiespider.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1f, 1f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
		}

		/**
		 * Rejects exactly one effect type, MobEffects.field_76436_u, by returning false; every
		 * other effect is left to the superclass.
		 */
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		protected void func_70088_a() {
			super.func_70088_a();
			// Registering 0 here means isBesideClimbableBlock reads false until the first tick
			// that writes the flag.
			this.field_70180_af.func_187214_a(EntityZombieSpider.CLIMBING, Byte.valueOf((byte) 0));
		}

		public void func_70071_h_() {
			super.func_70071_h_();
			// The flag is only written when field_72995_K is false; the synced byte then carries
			// the value to the other side.
			if (!this.field_70170_p.field_72995_K)
				this.setBesideClimbableBlock(this.field_70123_F);
		}

		// Bit 0 of the synced CLIMBING byte marks the spider as climbing
		public void setBesideClimbableBlock(boolean climbing) {
			byte b0 = this.field_70180_af.func_187225_a(EntityZombieSpider.CLIMBING).byteValue();
			if (climbing) {
				// Only bit 0 changes. With climbing true, a b0 of 6 becomes 7; with climbing
				// false, 7 becomes 6, because -2 is a mask with every bit set but the lowest.
				b0 = (byte) (b0 | 1);
			} else
				b0 = (byte) (b0 & -2);
			this.field_70180_af.func_187227_b(EntityZombieSpider.CLIMBING, Byte.valueOf(b0));
		}

		public boolean isBesideClimbableBlock() {
			return (this.field_70180_af.func_187225_a(EntityZombieSpider.CLIMBING).byteValue() & 1) != 0;
		}

		/**
		 * Returns the synced bit, so climbing follows the last value written to the byte rather
		 * than a fresh check on this side.
		 */
		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		protected void func_184651_r() {
			super.func_184651_r();
			// Priorities 1, 2, 8 and 9 go into field_70714_bg and 3 to 7 into field_70715_bh.
			// Within each list the smaller number wins when tasks conflict, so retaliation comes
			// before players, then villagers, then iron golems.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityVillager.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityIronGolem.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		/**
		 * Returns false in every case.
		 */
		protected boolean func_70692_ba() {
			return false;
		}

		protected Item func_146068_u() {
			// The one-item stack is built only to read its item back, so the result is
			// Items.field_151078_bh itself.
			return new ItemStack(Items.field_151078_bh, 1).func_77973_b();
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Reuses the ambient sound name, so taking damage plays the same sound as idling.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}

		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The superclass runs first, so its death handling is done before the procedure is
			// called.
			super.func_70645_a(source);
			{
				// The dependency map is passed empty.
				Map<String, Object> dependencies = new HashMap<>();
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		public boolean func_70652_k(Entity entity) {

			boolean success = super.func_70652_k(entity);
			// Each living target gets two effects lasting 200 ticks at amplifier 3. success is
			// then forced to true even if the superclass returned false, while non-living targets
			// keep the superclass result.
			if (entity instanceof EntityLivingBase) {
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 200, 3));
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 3));
				success = true;
			}
			return success;
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// Reapplied on every call, so this 200-tick effect at amplifier 2 is refreshed long
			// before it can run out.
			this.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 200, 2));
		}

		@Override
		public void func_70074_a(EntityLivingBase entity) {
			super.func_70074_a(entity);
			// Heals 2 only when the entity passed in is an EntityMob; any other type gets only the
			// superclass behaviour.
			if (entity instanceof EntityMob) {
				this.func_70691_i(2);
			}
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each base is set only if the attribute instance exists, so a missing attribute is
			// skipped rather than causing a null dereference.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
				// Rolled once per entity when attributes are applied. This base is 20 +
				// nextInt(40), between 20 and 59, and the next one is 4 + nextInt(10), between 4
				// and 13.
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20 + this.field_70146_Z.nextInt(40));
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4 + this.field_70146_Z.nextInt(10));
			}
		}
	}
}
