/*
 * Registers a spider-shaped hostile mob that fights at range by throwing potions, and supplies its
 * client renderer. initElements queues the entity entry, and preInit binds the spider model and
 * texture on the client only; the nested EntityCustom holds all behaviour. Its AI picks targets
 * and runs a ranged-attack task that calls func_82196_d, which chooses a potion type from the
 * target's distance and active effects. Each update keeps a one-bit climbing flag in synced data
 * under CLIMBING, and a lightning strike replaces the mob with an
 * EntityMutantWitchSpider.EntityCustom at the same spot.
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
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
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
public class EntityWitchSpider extends ElementsMuchmorespiderrebornMod.ModElement {

	/**
	 * Synced data key created against EntityCustom, so it indexes that class's data table.
	 * func_70088_a must register it with a value before setBesideClimbableBlock or
	 * isBesideClimbableBlock touch it; only bit 0 is used, as the climbing flag.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 105;
	public static final int ENTITYID_RANGED = 106;

	public EntityWitchSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 129);
	}

	@Override
	public void initElements() {
		// Building is deferred until the supplier runs; it then registers EntityCustom as
		// witch_spider with numeric id 105, tracking range 50, update interval 3, velocity updates
		// sent, and spawn-egg colours -1 and -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "witch_spider"), ENTITYID).name("witch_spider").tracker(50, 3, true).egg(-1, -1)
				.build());
	}

	/**
	 * Copies the registry's entries into an array in iteration order; an empty registry gives an
	 * empty array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Client-only binding: each render manager gets a RenderLiving with ModelSpider, shadow
		// size 0.9, and one fixed texture for every instance.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("muchmorespiderreborn:textures/witchspider.png");
					}
				});
	}

	public static class EntityCustom extends EntityMob implements IRangedAttackMob {
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(1.4F, 0.9F);
			this.field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			this.func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// The ranged task has top priority, with speed 0.9, interval 5 and range 60, and it
			// calls func_82196_d below; wander, idle look and swimming take the later slots of the
			// same list.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackRanged(this, 0.9D, 5, 60.0f));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0D));
			// Targeting order is whoever hurt it first, then players (EntityPlayerMP is an
			// EntityPlayer subclass, so slot 5 matches a subset of slot 4), then any EntityLiving,
			// which includes other mobs.
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(8, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// Runs after the parent update and re-applies the effects on every call while each
			// condition holds, so they keep renewing; amplifier 4 is level V. The second check
			// grants two effects, one of them lasting 1000 ticks.
			if (this.func_70090_H()) {
				func_70690_d(new PotionEffect(MobEffects.field_76427_o, 100, 4));
			}
			if (this.func_70027_ad()) {
				func_70690_d(new PotionEffect(MobEffects.field_76426_n, 100, 4));
				func_70690_d(new PotionEffect(MobEffects.field_76428_l, 1000, 4));
			}
		}

		@Override
		protected float func_70672_c(DamageSource damagesource, float damage) {
			// The parent's reduction (resistance, enchantments) applies first.
			damage = super.func_70672_c(damagesource, damage);
			Entity entity = damagesource.func_76346_g();
			// Immune to its own damage, and only takes a fraction of the rest when the source matches
			if (entity == this) {
				damage = 0;
			}
			// Example: with 20 left after the parent's reduction, a source flagged by func_82725_o
			// yields 20 * 0.15 = 3, while a self-caused source has already been set to 0 whatever
			// the flag.
			if (damagesource.func_82725_o()) {
				damage = damage * 0.15F;
			}
			return damage;
		}

		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Rejects field_76433_i by identity comparison, so that effect never applies; every
			// other effect goes to the parent check.
			if (potioneffectIn.func_188419_a() == MobEffects.field_76433_i)
				return false;
			return super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			// Registers CLIMBING with 0, meaning not climbing, after the parent's own entries.
			this.field_70180_af.func_187214_a(CLIMBING, Byte.valueOf((byte) 0));
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// Only the side where field_72995_K is false writes the flag, taken from
			// field_70123_F; the other side reads the synced value through func_70617_f_.
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		/**
		 * Sets or clears bit 0 and keeps the other bits: & -2 masks with 11111110, so b0 = 3 with
		 * climbing false becomes 2, and b0 = 2 with climbing true becomes 3.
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

		public boolean isBesideClimbableBlock() {
			return (this.field_70180_af.func_187225_a(CLIMBING).byteValue() & 1) != 0;
		}

		@Override
		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// Builds a one-item stack only to return its item, ItemSpiderFur.item.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// The hurt sound reuses the ambient sound location; each call looks the event up in
			// the sound registry by name.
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
		public void func_70645_a(DamageSource source) {
			// Parent death handling completes before the procedure runs.
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				// The dependency map is passed empty, so the procedure receives neither position
				// nor entity.
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each base value is set only if the attribute map holds that attribute: 10, about
			// 0.35, 250 and 7 in order.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(250D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(7D);
		}

	    @Override
	    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
	        // Default potion type, kept when neither branch below matches.
	        PotionType potiontype = PotionTypes.field_185252_x;
	        // Aims at where the target will be one tick on: each horizontal offset adds the
	        // target's motion to its position, and the vertical offset aims 1.1 below its eye
	        // height. f is the horizontal distance, e.g. offsets 6 and 8 give f = 10.
	        double d0 = target.field_70165_t + target.field_70159_w - this.field_70165_t;
	        double d1 = target.field_70163_u + target.func_70047_e() - 1.100000023841858D - this.field_70163_u;
	        double d2 = target.field_70161_v + target.field_70179_y - this.field_70161_v;
	        float f = MathHelper.func_76133_a(d0 * d0 + d2 * d2);

	        // Pick the thrown potion by distance and the target's active effects
	        if (f >= 8.0F && !target.func_70644_a(MobEffects.field_76421_d))
	        {
	            // Example: at f = 10 with no field_76421_d on the target, this type is thrown.
	            potiontype = PotionTypes.field_185246_r;
	        }
	        else if (f <= 3.0F && !target.func_70644_a(MobEffects.field_76437_t) && this.field_70146_Z.nextFloat() < 0.25F)
	        {
	            // Example: at f = 2 with no field_76437_t on the target, this type is picked on a
	            // 25% random roll; otherwise the default stays.
	            potiontype = PotionTypes.field_185226_I;
	        }

	        EntityPotion entitypotion;
	        // The projectile carries an Items.field_185155_bH stack with the chosen type written
	        // into it by PotionUtils, with this mob as thrower.
	        entitypotion = new EntityPotion(this.field_70170_p, this, PotionUtils.func_185188_a(new ItemStack(Items.field_185155_bH), potiontype));

	        // The aim height is raised by a fifth of the horizontal distance, so f = 10 adds 2 and
	        // farther throws aim higher; 0.75 is the speed and 8.0 the spread.
	        entitypotion.func_70186_c(d0, d1 + f * 0.2F, d2, 0.75F, 8.0F);
	        // Subtracting -20 adds 20 to field_70125_A before the potion is added to the world.
	        entitypotion.field_70125_A -= -20.0F;
	        this.field_70170_p.func_72838_d(entitypotion);
	    }

		@Override
		public void func_70077_a(EntityLightningBolt lightningBolt) {
			// Turns into a mutant witch spider when struck by lightning
			if (!this.field_70170_p.field_72995_K) {
				// Only where field_72995_K is false: the replacement takes this mob's position and
				// both rotation angles and is added to the world, then this mob is removed.
				Entity mutantWitchSpider = new EntityMutantWitchSpider.EntityCustom(this.field_70170_p);
				mutantWitchSpider.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, this.field_70125_A);
				this.field_70170_p.func_72838_d(mutantWitchSpider);
				this.func_70106_y();
			}
		}

		@Override
		public void func_184724_a(boolean swingingArms) {
			
		}
	}
}
