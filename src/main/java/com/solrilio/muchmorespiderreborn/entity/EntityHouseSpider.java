/*
 * Registers a spider-like creature and its client renderer with the mod's element system, and
 * defines how the creature behaves. initElements queues a supplier that builds the entity entry
 * under ENTITYID. On the client only, preInit binds a RenderLiving that uses ModelSpider and a
 * texture. EntityCustom holds the in-world logic and keeps a one-byte CLIMBING value in its data
 * manager: func_70071_h_ writes bit 0 from field_70123_F, and func_70617_f_ reads it back. The
 * creature targets EntityMob instances, refuses field_76436_u effects, hits with extra random
 * damage plus two effects, and lets a rider steer it through func_191986_a.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemSpiderFur;

import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderLiving;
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
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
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
public class EntityHouseSpider extends ElementsMuchmorespiderrebornMod.ModElement {

	/**
	 * Key for the climbing byte, created once for EntityCustom.class and shared by every instance;
	 * each instance's own value lives in its field_70180_af and gets its starting value of 0 in
	 * func_70088_a.
	 */
	private static final DataParameter<Byte> CLIMBING = EntityDataManager.<Byte>func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	
	public EntityHouseSpider(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 101);
	}
	
	@Override
	public void initElements() {
		// The entry is wrapped in a supplier, so EntityEntryBuilder runs only when
		// elements.entities is consumed; it pairs ENTITYID (43) with the name house_spider, uses
		// tracker range 50 and update interval 3 with velocity updates on, and sets both egg
		// colour ints to -1.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class).id(new ResourceLocation("muchmorespiderreborn", "house_spider"), ENTITYID).name("house_spider").tracker(50, 3, true).egg(-1, -1).build());

	}
	
	/**
	 * Copies every biome the registry iterator yields into an array sized to match, in iteration
	 * order; an empty registry gives a zero-length array.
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
		// Every EntityCustom is drawn with the stock spider model, a 0.9F shadow size and the
		// housespider texture, whatever entity is passed to func_110775_a.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelSpider(), 0.9F) {
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("muchmorespiderreborn:textures/housespider.png");
				}
			};
		});

	}
	
	/**
	 * The in-world creature extends EntityCreature rather than EntityMob; its other members
	 * override base hooks for AI, effects, drops, sounds, attributes, collisions, attacks and
	 * ridden movement.
	 */
	public static class EntityCustom extends EntityCreature {
		
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(0.9F, 0.9F);
			field_70728_aV = 0;
			field_70178_ae = false;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Movement and look tasks go in field_70714_bg and targeting in field_70715_bh; lower
			// numbers take priority, so melee at 1 outranks wandering at 2 and swimming sits last
			// at 6.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
			this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
			// Besides whatever hurt it, only EntityMob instances are sought as targets.
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityMob.class, false, false));
			this.field_70714_bg.func_75776_a(5, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(6, new EntityAISwimming(this));
		}
		
		@Override
		public boolean func_70687_e(PotionEffect potioneffectIn)
		{
			// Rejects exactly the field_76436_u effect; every other effect goes through the base
			// rule.
			return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
		}
		
		protected void func_70088_a()
	    {
			super.func_70088_a();
	        this.field_70180_af.func_187214_a(EntityHouseSpider.CLIMBING, Byte.valueOf((byte)0));
	    }
		
		public void func_70071_h_()
	    {
	        super.func_70071_h_();

	        if (!this.field_70170_p.field_72995_K)
	        {
	            // Written only when field_72995_K is false, from this tick's field_70123_F.
	            this.setBesideClimbableBlock(this.field_70123_F);
	        }
	    }
		
		public void setBesideClimbableBlock(boolean climbing)
	    {
	        // Bit 0 of the stored byte is the climbing flag; the other bits are kept as they are.
	        byte b0 = this.field_70180_af.func_187225_a(EntityHouseSpider.CLIMBING).byteValue();

	        if (climbing)
	        {
	            b0 = (byte)(b0 | 1);
	        }
	        else
	        {
	            // -2 is the byte mask with only bit 0 clear, so a stored 3 becomes 2 and a stored
	            // 1 becomes 0, while OR with 1 turns 2 into 3.
	            b0 = (byte)(b0 & -2);
	        }

	        this.field_70180_af.func_187227_b(EntityHouseSpider.CLIMBING, Byte.valueOf(b0));
	    }
		
		@Override
		protected boolean func_70692_ba() {
			return false;
		}
		
		public boolean isBesideClimbableBlock()
	    {
	        // Only bit 0 counts, so a stored 2 reads as not climbing.
	        return (this.field_70180_af.func_187225_a(EntityHouseSpider.CLIMBING).byteValue() & 1) != 0;
	    }
		
		public boolean func_70617_f_()
	    {
	        // Climbing follows the stored flag, that is, whatever the last write from
	        // func_70071_h_ found in field_70123_F.
	        return this.isBesideClimbableBlock();
	    }
		
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.ARTHROPOD;
		}
		
		@Override
		protected Item func_146068_u() {
			// The one-item stack only carries ItemSpiderFur.item back out, so the drop item is
			// ItemSpiderFur.item.
			return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}
		
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184601_bQ(DamageSource source) {
			// The damage sound reuses the ambient location rather than a separate one.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}
		
		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}
		
		@Override
		public boolean func_184645_a(EntityPlayer sourceentity, EnumHand hand) {
			// The base result is ignored: the player is then made to call func_184220_m with this
			// creature, and the interaction always reports true.
			super.func_184645_a(sourceentity, hand);
			sourceentity.func_184220_m(this);
			return true;
		}
		
		@Override
		public void func_70074_a(EntityLivingBase entity) {
			super.func_70074_a(entity);
			if (entity instanceof EntityMob) {
				this.func_70691_i(5.0F);
			}
		}
		
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each base value is set only when func_110148_a finds that attribute, so an absent
			// one is skipped: 10, 0.8, 50 and 0 in order.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.800000011920929);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(50);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(0);
		}
		
		@Override
		protected void func_82167_n(Entity entityIn)
	    {
	        super.func_82167_n(entityIn);

	        // Damage is 8 plus nextInt(15), so 8 to 22 under java.util.Random's bound rule, dealt
	        // through a damage source built from this creature.
	        if (entityIn instanceof EntityMob && this.func_70681_au().nextInt(1) == 0)
	        {
	            entityIn.func_70097_a(DamageSource.func_76358_a(this), 8 + this.field_70146_Z.nextInt(15));
	        }
	        
	        // A touching EntitySoldier.EntityCustom is made to call func_184220_m with this
	        // creature, the same call the player interaction uses.
	        if (entityIn instanceof EntitySoldier.EntityCustom && this.func_70681_au().nextInt(1) == 0)
	        {
	            entityIn.func_184220_m(this);
	        }
	    }
		
		@Override
		public boolean func_70652_k(Entity entity)
		{
			// The base hit runs first; a living target then takes a second hit of 8 to 22 and gets
			// field_76436_u and field_76421_d for 200 at amplifier 3, and the result is forced
			// true. A non-living target keeps the base result.
			boolean flag = super.func_70652_k(entity);

			if (entity instanceof EntityLivingBase)
			{
				entity.func_70097_a(DamageSource.func_76358_a(this), 8 + this.field_70146_Z.nextInt(15));
				((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 200, 3));
				((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 3));
				flag = true;
			}

			return flag;
		}
		
		@Override
		public void func_70636_d() {
			super.func_70636_d();
			// Reapplied on every call with the full 200 duration, so the effect stays on this
			// creature for as long as func_70636_d keeps being called.
			this.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 3));
			// In water the spider jumps and places the block field_150346_d at its own (floored)
			// position. Flag 3 updates neighbours and notifies clients.
			if (this.func_70090_H()) {
				this.func_70664_aZ();
				this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v), Blocks.field_150346_d.func_176223_P(), 3);
			}
		}
		
		@Override
	    public void func_191986_a(float sideways, float vertical, float forwardSpeed)
	    {
	        // First entry of func_184188_bt, or null when the list is empty; the ridden branch
	        // dereferences it, so it depends on func_184207_aI being true only when that list has
	        // an entry.
	        Entity riddenByEntity = this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);

	        if (this.func_184207_aI())
	        {
	            // While ridden, yaw follows the rider and pitch is half the rider's; body and head
	            // yaw are copied too, and field_70138_W is raised to 1.0F.
	            this.field_70177_z = riddenByEntity.field_70177_z;
	            this.field_70126_B = this.field_70177_z;
	            this.field_70125_A = riddenByEntity.field_70125_A * 0.5F;
	            this.func_70101_b(this.field_70177_z, this.field_70125_A);
	            this.field_70747_aH = this.func_70689_ay() * 0.15F;
	            this.field_70761_aq = riddenByEntity.field_70177_z;
	            this.field_70759_as = riddenByEntity.field_70177_z;
	            this.field_70138_W = 1.0F;

	            if (riddenByEntity instanceof EntityLivingBase)
	            {
	                // Only a living rider steers: its field_191988_bg becomes the forward input,
	                // and the sideways and vertical inputs are both fixed at 0.
	                this.func_70659_e(this.func_70689_ay());
	                float f = ((EntityLivingBase)riddenByEntity).field_191988_bg;
	                float f1 = 0.0F;
	                super.func_191986_a(f1, 0.0F, f);
	            }

	            this.field_184618_aE = this.field_70721_aZ;
	            double d1 = this.field_70165_t - this.field_70169_q;
	            double d0 = this.field_70161_v - this.field_70166_s;
	            // Limb animation takes the horizontal distance moved times 4, capped at 1, and
	            // eases 40% toward it. Example: moves of 0.1 and 0.2 give sqrt(0.05)*4 ≈ 0.894,
	            // and from 0.5 the value becomes 0.5 + 0.394*0.4 ≈ 0.658, which is also added to
	            // field_184619_aG.
	            float f2 = MathHelper.func_76133_a(d1 * d1 + d0 * d0) * 4.0F;

	            if (f2 > 1.0F)
	            {
	                f2 = 1.0F;
	            }

	            this.field_70721_aZ += (f2 - this.field_70721_aZ) * 0.4F;
	            this.field_184619_aG += this.field_70721_aZ;
	        }
	        else
	        {
	            // When not ridden, field_70138_W goes back to 0.5F and field_70747_aH to 0.02F,
	            // and the caller's inputs pass straight to the base movement.
	            this.field_70138_W = 0.5F;
	            this.field_70747_aH = 0.02F;
	            super.func_191986_a(sideways, vertical, forwardSpeed);
	        }
	    }
		
	}
	
	public static final int ENTITYID = 43;
	public static final int ENTITYID_RANGED = 44;
}
