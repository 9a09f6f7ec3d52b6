/*
 * Defines and registers a hostile spider-shaped mob, EntityCustom, together with its client
 * renderer. initElements queues an entity entry under ENTITYID, and the client-only preInit binds
 * a ModelSpider renderer with one fixed texture. The mob keeps one synced byte whose bit 0 is
 * refreshed on the server every tick and reported as its climbing state. Its targets, sounds and
 * stats are set in overrides, and two hooks pass an entity to procedure classes through a
 * string-keyed map.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureAssasinSpiderOnEntityTickUpdate;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureAssasinSpiderThisEntityKillsAnotherOne;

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
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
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
public class EntityAssasinSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Numeric id passed to the entity entry builder alongside the resource location.
	 */
	public static final int ENTITYID = 20;
	public static final int ENTITYID_RANGED = 21;
	public EntityAssasinSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 87);
	}

	@Override
	public void initElements() {
		// tracker(50, 3, true) sets a tracking range of 50 blocks, an update interval of 3 ticks
		// and velocity updates on. egg(-1, -1) gives both spawn-egg colours the value -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "assasin_spider"), ENTITYID).name("assasin_spider")
				.tracker(50, 3, true).egg(-1, -1).build());
	}
	/**
	 * Copies the registry's iterator into a list, then into an array sized to the list; an empty
	 * registry yields a zero-length array.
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
		// Forge calls this factory with a render manager. 1f is the shadow size given to
		// RenderLiving, and the texture override returns the same location for every entity.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> new RenderLiving(renderManager, new ModelSpider(), 1f) {
			protected ResourceLocation func_110775_a(Entity entity) {
				return new ResourceLocation("muchmorespiderreborn:textures/spider.png");
			}
		});
	}

	// Bit 0 is set while the spider is pressed against a wall and may climb
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);

	/**
	 * Spider-like mob whose only added per-instance state is the CLIMBING byte in its data
	 * manager.
	 */
	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1f, 1f);
			this.field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
		}
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Rejects only the single MobEffects effect compared here; every other effect goes to
			// the base check.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}
		protected void func_70088_a() {
			super.func_70088_a();
			// Registers CLIMBING with a default of 0, so a new spider starts with bit 0 clear; the
			// getter and setter below depend on this entry.
			this.field_70180_af.func_187214_a(CLIMBING, (byte) 0);
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// The bit is written only where the world's field_72995_K is false. The data manager
			// carries the byte to the other side, so isBesideClimbableBlock gives the same answer
			// there.
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		/**
		 * Changes only bit 0 and keeps the other bits. With b0 = 0b110, passing true gives 0b111
		 * and passing false gives 0b110, because -2 has every bit set except bit 0.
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

		/**
		 * Returns the synced bit rather than checking again, so it reflects the value written on
		 * the most recent server tick.
		 */
		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		@Override
		protected void func_184651_r() {
			// Lower numbers take precedence in each task list. The first list holds the movement
			// and attack tasks. The second picks targets: first any attacker, then players,
			// villagers and iron golems, in that order.
			super.func_184651_r();
			// 1.2 is the speed multiplier used while the spider moves toward its target.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1));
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
		 * Each new non-null target gives this spider a 200-tick effect at amplifier 3; a null
		 * target clears it.
		 */
		@Override
		public void func_70624_b(EntityLivingBase attackTarget) {
			if (attackTarget != null) {
				this.func_70690_d(new PotionEffect(MobEffects.field_76441_p, 200, 3));
				super.func_70624_b(attackTarget);
			} else {
				super.func_70624_b(attackTarget);
			}
		}

		protected boolean func_70692_ba() {
			return false;
		}

		/**
		 * Returns null, so the base drop handling gets no item from this method.
		 */
		protected Item func_146068_u() {
			return null;
		}

		public SoundEvent func_184639_G() {
			// Each call looks the sound up by name in SoundEvent.field_187505_a. The hurt sound
			// reuses a zombie sound, while the ambient and death sounds use spider sounds.
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a((new ResourceLocation("entity.spider.ambient")));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a((new ResourceLocation("entity.zombie.hurt")));
		}

		public SoundEvent func_184615_bR() {
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a((new ResourceLocation("entity.spider.death")));
		}

		protected float func_70599_aP() {
			return 1f;
		}

		@Override
		public void func_70074_a(EntityLivingBase entity) {
			// The base handling runs first. The procedure then gets a fresh map each call, holding
			// the argument under the key "entity".
			super.func_70074_a(entity);
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("entity", entity);
			ProcedureAssasinSpiderThisEntityKillsAnotherOne.executeProcedure(dependencies);
		}

		@Override
		public void func_70030_z() {
			// After the base processing, passes this mob under "entity" to the tick procedure,
			// allocating a new map on every call.
			super.func_70030_z();
			Entity entity = this;
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("entity", entity);
			ProcedureAssasinSpiderOnEntityTickUpdate.executeProcedure(dependencies);
		}

		@Override
		public boolean func_70652_k(Entity entityIn) {
			boolean flag = super.func_70652_k(entityIn);
			// Effects are added only when the base attack reported success, the struck entity is
			// an EntityLivingBase and its func_70089_S returns true. Both 200-tick effects at
			// amplifier 3 go on this spider, because entity is this, not entityIn. The returned
			// flag is the base result, unchanged.
			if (flag && entityIn instanceof EntityLivingBase && entityIn.func_70089_S()) {
				Entity entity = this;
				if (entity instanceof EntityLivingBase) {
					((EntityLivingBase) entity)
							.func_70690_d(new PotionEffect(MobEffects.field_76438_s, 200, 3));
					((EntityLivingBase) entity)
							.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 3));
				}
			}
			return flag;
		}

		@Override
		protected void func_110147_ax() {
			// Sets four base attribute values (10, 0.35, 40 and 4). Each is set only if
			// func_110148_a returns a non-null instance for it, so a missing attribute is skipped
			// instead of throwing.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35f);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4);
		}
	}
}
