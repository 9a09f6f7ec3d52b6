/*
 * Defines the wind spider mob and registers it through the mod's element system in the same way as
 * the water spider, under "wind_spider" with a 150 tracking range and its own texture. The nested
 * EntityCustom uses the same AI lists, the same synced climbing byte written by the server each
 * tick, the same refused potion, sounds and fur drop, and the same death procedure call. It
 * differs in size, sets field_70178_ae to true, and renews two effects on itself every living
 * update. Its attack rolls random damage, then on a hit launches the target upward and adds two
 * 500-tick effects.
 */
package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemSpiderFur;
import com.solrilio.muchmorespiderreborn.procedure.ProcedureDimensionalSpiderEntityDies;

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
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Potion;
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
public class EntityWindSpider extends ElementsMuchmorespiderrebornMod.ModElement 
{
    // bit 0 is set while the spider is pressed against a wall it can climb
    private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	/**
	 * Paired with the "wind_spider" resource location when the entity entry is built in
	 * initElements.
	 */
	public static final int ENTITYID = 103;
	public static final int ENTITYID_RANGED = 104;
	public EntityWindSpider(ElementsMuchmorespiderrebornMod instance)
	{
		super(instance, 128);
	}
	@Override
	public void initElements() 
	{
		// Same deferred registration as the water spider, but with a tracking range of 150,
		// updates every 3 ticks with velocity, and -1 for both egg colours.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "wind_spider"), ENTITYID).name("wind_spider").tracker(150, 3, true).egg(-1, -1).build());
	}
	/**
	 * Copies every biome the registry iterator yields into a new array in iteration order; an
	 * empty registry gives an empty array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) 
    {
  	  Iterator<Biome> itr = in.iterator();
        ArrayList<Biome> ls = new ArrayList<Biome>();
        while (itr.hasNext()) 
        {
            ls.add(itr.next());
        }
  	  return (ls.toArray(new Biome[ls.size()]));
    }	
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) 
	{
    	// Client-only. Each request from the render manager builds a new RenderLiving with a
    	// ModelSpider and a 0.9 shadow size.
    	RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> 
    	{
    		RenderLiving customRender = new RenderLiving(renderManager, new ModelSpider(), 0.9f) 
    		{
                @Override
                protected ResourceLocation func_110775_a(Entity entity) 
                {
                   return new ResourceLocation("muchmorespiderreborn:textures/windspider.png");
                }
             };
        return customRender;
    });
}
	public static class EntityCustom extends EntityMob 
	{
		/**
		 * Set to 20 each time func_70652_k runs.
		 */
		private int attackTimer;
		public EntityCustom(World world) 
		{
		    super(world);
		    this.func_70105_a(0.9F, 0.9F);
		    this.field_70728_aV = 0;
		    this.field_70178_ae = true;
		    this.func_94061_f(false);
		    func_110163_bv();
		}
		@Override
		protected void func_184651_r()
		{
			// Same layout as the water spider: movement tasks go in field_70714_bg, targeting
			// tasks in field_70715_bh, and the lower number wins within each list.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
	        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
	        this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
	        this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
	        this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
	        this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
	        this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
	        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
	        this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}
        @Override
        public boolean func_70687_e(PotionEffect potioneffectIn) 
        {
         Potion potion = potioneffectIn.func_188419_a();
         // This single potion is refused by reference comparison; all others go to the parent's
         // rules.
         if(potion == MobEffects.field_76436_u)
         {
       	  return false;
         }
         return super.func_70687_e(potioneffectIn);
        }
        @Override
        protected void func_70088_a()
        {
            super.func_70088_a();
            // Registers CLIMBING with a default of 0 after super, before any read or write of the
            // flag.
            this.field_70180_af.func_187214_a(CLIMBING, (byte)0);
        }
        @Override
        public void func_70071_h_()
        {
            super.func_70071_h_();
            // The flag is written only where field_72995_K is false, and clients get it through
            // the data manager.
            if (!this.field_70170_p.field_72995_K)
            {
                this.setBesideClimbableBlock(this.field_70123_F);
            }
        }
        /**
         * Sets or clears bit 0 and keeps the rest. For example, 1 with climbing false gives 1 & -2
         * = 0.
         */
        public void setBesideClimbableBlock(boolean climbing)
        {
            byte b0 = this.field_70180_af.func_187225_a(CLIMBING).byteValue();

            if (climbing)
            {
                b0 = (byte)(b0 | 1);
            }
            else
            {
                b0 = (byte)(b0 & -2);
            }

            this.field_70180_af.func_187227_b(CLIMBING, Byte.valueOf(b0));
        }
        public boolean isBesideClimbableBlock()
        {
            return (this.field_70180_af.func_187225_a(CLIMBING).byteValue() & 1) != 0;
        }
        @Override
        public boolean func_70617_f_()
        {
            return this.isBesideClimbableBlock();
        }
        @Override
        public EnumCreatureAttribute func_70668_bt()
        {
            return EnumCreatureAttribute.ARTHROPOD;
        }
	    @Override
	    protected boolean func_70692_ba() 
	    {
	        return false;
	    }
		@Override
		protected Item func_146068_u()
		{
	        // The throwaway stack only yields its Item, so the result is ItemSpiderFur.item.
	        return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}
		@Override
		public SoundEvent func_184639_G() 
		{
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) 
		{
			// The hurt sound reuses the ambient sound name and is looked up fresh on each call.
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}
		@Override
		public SoundEvent func_184615_bR() 
		{
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.death"));
		}
		@Override
		protected float func_70599_aP() 
		{
			return 1;
		}
	    @Override
	    public void func_70645_a(DamageSource source) 
	    {
	        // Parent death handling first, then the procedure with a new, empty map.
	        super.func_70645_a(source);
	        {
	            java.util.HashMap<String, Object> dependencies = new java.util.HashMap<>();
	            ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
	        }
	    }
	    @Override
	    public void func_70636_d() 
	    {
	    	super.func_70636_d();
	        // Both effects last 100 ticks at amplifier 2 and are renewed on every call, so they
	        // stay active for as long as the spider keeps updating.
	        this.func_70690_d(new PotionEffect(MobEffects.field_76424_c,100,2));
	        this.func_70690_d(new PotionEffect(MobEffects.field_76429_m,100,2));
	    }
	    @Override
	    public boolean func_70652_k(Entity entityIn)
	    {
	        this.attackTimer = 20;
	        // Status byte 12 is sent before damage is tried, so it goes out whether or not the hit
	        // lands.
	        this.field_70170_p.func_72960_a(this, (byte)12);
	        // Damage is rolled per attack and does not come from the attack attribute. nextInt(50)
	        // gives 0 to 49, so the damage runs from 1.5 up to 50.5; a roll of 10 deals 11.5.
	        boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), (float)(1.5+this.field_70146_Z.nextInt(50)));
	        if (flag)
	        {
	            // Only a successful hit adds about 2.0 to the target's field_70181_x and applies
	            // the two 500-tick effects at the default amplifier.
	            entityIn.field_70181_x += 2.0000000059604646;
	            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 500));
	            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 500));
	        }
	        // Played after every attempt, hit or miss. The returned value is the damage result
	        // alone.
	        this.func_184185_a(SoundEvents.field_187596_cD, 1.0F, 1.0F);
	        return flag;
	    }
	    @Override
	    protected void func_110147_ax() 
	    {
			super.func_110147_ax();
			// Each attribute is set only when func_110148_a finds it. 0.800000011920929 is 0.8f
			// widened to double.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(20);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.800000011920929);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(180);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1.5+this.field_70146_Z.nextInt(50));
		}
	}
}
