/*
 * Registers a jungle spider mob with Forge and, on the client, a spider-model renderer for it; the
 * nested EntityCustom holds all the behaviour. On each server tick the mob copies one collision
 * flag into a synced byte, and the lowest bit of that byte answers the climbing query, so clients
 * see the same state. The mob targets creepers, other EntityLiving mobs and players. It places a
 * block at its own position on every melee attempt, and on each living update while func_70090_H
 * holds. Living targets it hits get two potion effects, and func_70687_e refuses one of those same
 * effects for the spider itself.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemSpiderFur;

import java.util.ArrayList;
import java.util.Iterator;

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
public class EntityJungleSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Keyed to EntityCustom rather than to the outer element class, because only the entity's data
	 * manager stores it; only bit 0 of the byte is used, as the climbing flag.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class,
			DataSerializers.field_187191_a);
	/**
	 * Numeric id handed to id() together with the jungle_spider name.
	 */
	public static final int ENTITYID = 49;
	public static final int ENTITYID_RANGED = 50;

	public EntityJungleSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 104);
	}

	@Override
	public void initElements() {
		// The builder is wrapped in a supplier, so the entry is built only when elements.entities
		// is consumed; tracker(50, 3, true) asks Forge to track the entity within 50 blocks, send
		// updates every 3 ticks and include velocity.
		elements.entities.add(() -> {
			return EntityEntryBuilder.<EntityCustom>create().entity(EntityCustom.class)
					.id(new ResourceLocation("muchmorespiderreborn", "jungle_spider"), ENTITYID).name("jungle_spider")
					.tracker(50, 3, true).egg(-1, -1).build();
		});
	}

	/**
	 * Copies whatever the registry iterator yields into a new array in iteration order; an empty
	 * registry gives a zero-length array.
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
	 * Client-only, since the renderer classes exist only there; the 0.9f passed to RenderLiving is
	 * the shadow size, and every instance is drawn with the same texture.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelSpider(), 0.9f) {
				@Override
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/junglespider.png");
				}
			};
		});
	}

	/**
	 * The mob itself; its climbing state lives in the data manager under CLIMBING, not in a Java
	 * field, which is what lets clients read it.
	 */
	public static class EntityCustom extends EntityMob {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1.0F, 0.9F);
			this.field_70728_aV = 0;
			this.field_70178_ae = false;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		/**
		 * Returns false for the single effect MobEffects.field_76436_u and defers to the parent
		 * for all others; func_70652_k applies that same effect to its targets, so the spider
		 * cannot be given it.
		 */
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn) {
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}

		/**
		 * Seeds CLIMBING with byte 0 after the parent's entries, so the flag reads false until the
		 * first server tick writes it; setBesideClimbableBlock and isBesideClimbableBlock both
		 * depend on this entry existing.
		 */
		@Override
		protected void func_70088_a() {
			super.func_70088_a();
			this.field_70180_af.func_187214_a(CLIMBING, Byte.valueOf((byte) 0));
		}

		/**
		 * Only the side where field_72995_K is false writes the flag, taking it from field_70123_F
		 * after the parent tick; the other side only reads the synced byte.
		 */
		@Override
		public void func_70071_h_() {
			super.func_70071_h_();

			if (!this.field_70170_p.field_72995_K) {
				this.setBesideClimbableBlock(this.field_70123_F);
			}
		}

		/**
		 * Changes bit 0 and keeps the other bits: with b0 = 3, true gives 3 | 1 = 3 and false
		 * gives 3 & -2 = 2, since -2 is all ones except the lowest bit.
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

		/**
		 * True whenever bit 0 is set, whatever the other bits hold; func_70617_f_ returns exactly
		 * this value.
		 */
		public boolean isBesideClimbableBlock() {
			return (this.field_70180_af.func_187225_a(CLIMBING).byteValue() & 1) != 0;
		}

		public boolean func_70617_f_() {
			return this.isBesideClimbableBlock();
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			if (this.func_70090_H()) {
				this.func_70664_aZ();
				// This runs only after super.func_70636_d has finished, and on every call while
				// func_70090_H is true. The block goes at the spider's own (floored) position.
				this.field_70170_p.func_180501_a(new BlockPos(field_70165_t, field_70163_u, field_70161_v), Blocks.field_150362_t.func_176223_P(), 3);
			}
		}

		/**
		 * Places a block at the spider's floored position before the parent attack runs, so the
		 * block appears whether or not the hit lands. Any EntityLivingBase target then gets two
		 * effects for 200 ticks at amplifier 3, and the method reports success even if the parent
		 * returned false. Other entities get neither effect, and the parent's result stands.
		 */
		@Override
		public boolean func_70652_k(Entity entity) {
			this.field_70170_p.func_180501_a(new BlockPos(field_70165_t, field_70163_u, field_70161_v), Blocks.field_150321_G.func_176223_P(), 3);
			boolean success = super.func_70652_k(entity);
			if (entity instanceof EntityLivingBase) {
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 200, 3));
				((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 200, 3));
				success = true;
			}
			return success;
		}

		/**
		 * Lower numbers win when tasks conflict. Movement tasks go in field_70714_bg and target
		 * selection in field_70715_bh. Retaliation at 3 comes before seeking, and creepers at 4
		 * are picked before other EntityLiving at 5. Players at 6 and 7 are not EntityLiving, so
		 * they need their own tasks.
		 */
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[] {}));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}

		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// Builds a one-count stack only to read back the item of ItemSpiderFur.item.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}

		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		/**
		 * Ignores ds and returns the same ambient sound as func_184639_G for every damage source.
		 */
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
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

		/**
		 * Each value is set only if func_110148_a returns a non-null attribute, so an attribute
		 * missing from the map is skipped rather than throwing; 0.3500000041723251 is the float
		 * 0.35 widened to double.
		 */
		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(5);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(60);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(6);
			}
		}
	}
}
