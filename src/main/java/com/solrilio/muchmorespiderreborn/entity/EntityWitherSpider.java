/*
 * Registers a spider-shaped hostile mob that fights in melee, plus its client renderer, with the
 * nested EntityCustom holding all behaviour. initElements queues the entity entry, and preInit
 * binds the spider model and texture on the client. EntityCustom hunts players, other living
 * entities and creepers, gives field_82731_v to any living entity it hits while rejecting that
 * effect itself, and while in water jumps and sets a block at its own position on each update. It
 * keeps the same one-bit synced climbing flag as the witch spider, under its own CLIMBING key.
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
public class EntityWitherSpider extends ElementsMuchmorespiderrebornMod.ModElement {

	/**
	 * Key bound to this file's EntityCustom, separate from the witch spider's key; bit 0 is the
	 * climbing flag, and func_70088_a must register it before any read or write.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public static final int ENTITYID = 107;
	public static final int ENTITYID_RANGED = 108;

	public EntityWitherSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 130);
	}

	@Override
	public void initElements() {
		// When the supplier runs, it registers EntityCustom as wither_spider with id 107, tracking
		// range 50, update interval 3, velocity updates on, and egg colours -1 and -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "wither_spider"), ENTITYID).name("wither_spider").tracker(50, 3, true).egg(-1, -1)
				.build());
	}

	/**
	 * Returns the registry's entries as an array in iteration order, or an empty array for an
	 * empty registry.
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
		// Client-only binding: ModelSpider with shadow size 1 and one fixed texture for every
		// instance.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSpider(), 1f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("muchmorespiderreborn:textures/witherspider.png");
					}
				});
	}

	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(1.0F, 1.0F);
			this.field_70728_aV = 0;
			// field_70178_ae is set to true here, where the witch spider sets false.
			field_70178_ae = true;
			func_94061_f(false);
			this.func_110163_bv();
		}

		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			// Rejects field_82731_v, the same effect its hits apply, so it can never receive it;
			// all other effects go to the parent.
			if (potioneffectIn.func_188419_a() == MobEffects.field_82731_v)
				return false;
			return super.func_70687_e(potioneffectIn);
		}

		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			// The flag starts at 0, meaning not climbing.
			this.field_70180_af.func_187214_a(CLIMBING, Byte.valueOf((byte) 0));
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			// Written only where field_72995_K is false, from field_70123_F; the other side reads
			// the synced byte.
			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		/**
		 * Sets or clears bit 0 only: & -2 keeps bits 1 to 7, so 1 becomes 0 when climbing is
		 * false, and 0 becomes 1 when it is true.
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
		protected void func_184651_r() {
			super.func_184651_r();
			// Melee at top priority with speed 1.2 and false as the third argument; wander, idle
			// look and swimming take the later slots.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2D, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1D));
			// Target order is attacker, players, any EntityLiving, then creepers; since creepers
			// are EntityLiving, slot 6 can already select them before slot 7 is consulted.
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// In water it jumps and replaces the block at its position
			if (this.func_70090_H()) {
				// Checked on each call, so while the mob stays in water it jumps and the block is
				// set again every update. BlockPos floors each coordinate, e.g. (10.7, 64.2, -3.5)
				// gives (10, 64, -4); flag 3 both notifies neighbours and sends the change to
				// clients.
				this.func_70664_aZ();
				// The block goes at the spider's own (floored) position.
				this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v),
						Blocks.field_150424_aL.func_176223_P(), 3);
			}
		}

		@Override
		public boolean func_70652_k(Entity entityIn) {
			// Any EntityLivingBase target gets field_82731_v for 200 ticks at amplifier 0, and the
			// method then returns true even if the parent attack returned false; other entities
			// get only the parent's result.
			boolean flag = super.func_70652_k(entityIn);
			if (entityIn instanceof EntityLivingBase) {
				((EntityLivingBase) entityIn).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 200));
				flag = true;
			}
			return flag;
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
			// The hurt sound reuses the ambient sound location, looked up in the sound registry by
			// name on each call.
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
			// The parent's death handling completes before the procedure runs.
			super.func_70645_a(source);
			{
				Map<String, Object> dependencies = new HashMap<>();
				// The procedure is called with an empty map.
				ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Base values 6, about 0.35, 140 and 11, each set only when the map holds that
			// attribute.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(140D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(11D);
		}
	}
}
