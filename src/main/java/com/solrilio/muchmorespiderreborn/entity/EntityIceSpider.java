/*
 * Registers a second spider-like creature with its id, name, tracker settings and client renderer,
 * and defines its behaviour in EntityCustom, which extends EntityMob. EntityCustom keeps the same
 * one-byte CLIMBING flag as a data-manager value, written from field_70123_F in func_70071_h_ and
 * read by func_70617_f_. It hunts creepers, any EntityLiving and players, and refuses
 * field_76436_u effects. It places the block field_150432_aD at its own position on each attack
 * attempt, and also in func_70030_z when func_70090_H is true. Its hits add field_76421_d and
 * field_76419_f at amplifier 5 instead of extra damage.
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
public class EntityIceSpider extends ElementsMuchmorespiderrebornMod.ModElement {

	/**
	 * Key for the climbing byte, shared by every EntityCustom of this class and separate from the
	 * key of the same name in other entity classes; each instance starts at 0 through
	 * func_70088_a.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	public EntityIceSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 102);
	}
	
	@Override
	public void initElements() {
		// The supplier runs later, when elements.entities is consumed; it pairs ENTITYID (45) with
		// the name ice_spider, with tracker range 50, interval 3 and both egg colours set to -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class).id(new ResourceLocation("muchmorespiderreborn", "ice_spider"), ENTITYID).name("ice_spider").tracker(50, 3, true).egg(-1, -1).build());

	}
	
	/**
	 * Collects the registry's biomes in iteration order into an array of exactly that size; an
	 * empty registry yields length zero.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.<Biome>toArray(new Biome[ls.size()]);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event)
	{
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			// The client-only renderer uses the stock spider model, a shadow size of 1F and the
			// icespider texture for every instance.
			return new RenderLiving(renderManager, new ModelSpider(), 1F) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/icespider.png");
				}
			};
		});

	}
	
	public static class EntityCustom extends EntityMob {
		
		/**
		 * Passes 1.0F twice to func_70105_a, zeroes field_70728_aV, clears field_70178_ae and
		 * calls func_110163_bv.
		 */
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(1.0F, 1.0F);
			field_70728_aV = 0;
			field_70178_ae = false;
			this.func_94061_f(false);
			this.func_110163_bv();
		}
		
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Movement tasks go in field_70714_bg and targeting in field_70715_bh; lower numbers
			// win, so creepers at 4 outrank the general EntityLiving search at 5, and EntityPlayer
			// and EntityPlayerMP follow at 6 and 7.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
			this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
			this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}
		
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn)
		{
			// Refuses only field_76436_u; any other effect falls through to the base check.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}
		
		protected void func_70088_a()
	    {
			super.func_70088_a();
	        this.field_70180_af.func_187214_a(EntityIceSpider.CLIMBING, Byte.valueOf((byte)0));
	    }
		
		public void func_70071_h_()
	    {
	        super.func_70071_h_();

	        if (!this.field_70170_p.field_72995_K)
	        {
	            // Set only when field_72995_K is false, from this tick's field_70123_F.
	            this.setBesideClimbableBlock(this.field_70123_F);
	        }
	    }
		
		public void setBesideClimbableBlock(boolean climbing)
	    {
	        byte b0 = this.field_70180_af.func_187225_a(EntityIceSpider.CLIMBING).byteValue();

	        if (climbing)
	        {
	            b0 = (byte)(b0 | 1);
	        }
	        else
	        {
	            // -2 keeps every bit but bit 0: 3 becomes 2 and 1 becomes 0, while OR with 1 turns
	            // 2 into 3.
	            b0 = (byte)(b0 & -2);
	        }

	        this.field_70180_af.func_187227_b(EntityIceSpider.CLIMBING, Byte.valueOf(b0));
	    }
		
		public boolean isBesideClimbableBlock()
	    {
	        // Only bit 0 counts; a stored 2 reads as not climbing.
	        return (this.field_70180_af.func_187225_a(EntityIceSpider.CLIMBING).byteValue() & 1) != 0;
	    }
		
		public boolean func_70617_f_()
	    {
	        return this.isBesideClimbableBlock();
	    }
		
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}
		
		/**
		 * Each base-entity tick, if the spider is in water it jumps and places the block
		 * field_150432_aD at its own (floored) position.
		 */
		public void func_70030_z() {
			super.func_70030_z();
			World world = this.field_70170_p;
			if (this.func_70090_H()) {
				this.func_70664_aZ();
				world.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v), Blocks.field_150432_aD.func_176223_P(), 3);
			}
		}
		
		public boolean func_70652_k(Entity entityIn) {
			World world = this.field_70170_p;
			// The block is placed at this creature's floored position on every call, before the
			// base hit runs and whether or not that hit lands.
			world.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v), Blocks.field_150432_aD.func_176223_P(), 3);

			boolean flag = super.func_70652_k(entityIn);

			// A living target gets field_76421_d and field_76419_f for 200 at amplifier 5 and the
			// result becomes true; any other target keeps the base result, and no extra damage is
			// added.
			if (entityIn instanceof EntityLivingBase)
			{
				((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 5));
				((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76419_f, 200, 5));
				flag = true;
			}

			return flag;
		}
		
		protected boolean func_70692_ba() {
			// Always false, whatever the surroundings.
			return false;
		}
		
		@Override
		protected Item func_146068_u() {
			// The stack only carries ItemSpiderFur.item back out, so that item is the drop.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}
		
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184601_bQ(DamageSource source) {
			// The damage sound reuses the ambient location.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}
		
		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}
		
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each attribute is set only if func_110148_a returns it: 8, 0.35, 175 and 14 in
			// order, and an absent one is skipped.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(8);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(175);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(14);
		}
		
	}
	
	public static final int ENTITYID = 45;
	public static final int ENTITYID_RANGED = 46;

}
