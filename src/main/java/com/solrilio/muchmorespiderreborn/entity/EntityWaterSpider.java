/*
 * Defines the water spider mob and registers it with the mod's element system. initElements queues
 * an entity entry named "water_spider" with ENTITYID, and on the client preInit binds a
 * spider-model renderer that uses the water spider texture. The nested EntityCustom extends
 * EntityMob and sets up melee, wander and targeting AI. It keeps a synced climbing byte that the
 * server rewrites every tick from field_70123_F and that func_70617_f_ reads back. It refuses one
 * potion, applies effects in water and on hits, and runs ProcedureDimensionalSpiderEntityDies
 * after the parent's death handling.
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
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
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
public class EntityWaterSpider extends ElementsMuchmorespiderrebornMod.ModElement 
{	
    // bit 0 is set while the spider is pressed against a wall it can climb
    private static final DataParameter<Byte> CLIMBING = EntityDataManager.func_187226_a(EntityCustom.class, DataSerializers.field_187191_a);
	/**
	 * Paired with the "water_spider" resource location when the entity entry is built in
	 * initElements.
	 */
	public static final int ENTITYID = 101;
	public static final int ENTITYID_RANGED = 102;
	public EntityWaterSpider(ElementsMuchmorespiderrebornMod instance)
	{
		super(instance, 127);
	}

	@Override
	public void initElements() 
	{
		// The lambda defers building until the elements list is consumed. tracker(50, 3, true)
		// gives a tracking range of 50, an update every 3 ticks and velocity updates, and egg(-1,
		// -1) uses -1 for both spawn egg colours.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "water_spider"), ENTITYID).name("water_spider").tracker(50, 3, true).egg(-1, -1).build());
	}
	
    /**
     * Copies every biome the registry iterator yields into a new array in iteration order, so an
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
  	  // Passing an array of exactly ls.size() lets toArray fill and return that array instead of
  	  // allocating a second one.
  	  return (ls.toArray(new Biome[ls.size()]));
    }
	
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) 
	{
    	// Client-only, because renderer classes exist only there. The factory builds a fresh
    	// RenderLiving around a new ModelSpider with a 0.9 shadow size each time the render
    	// manager asks for one.
    	RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> 
    	{
    		RenderLiving customRender = new RenderLiving(renderManager, new ModelSpider(), 0.9f) 
    		{
                @Override
                protected ResourceLocation func_110775_a(Entity entity) 
                {
                   // Every water spider gets the same texture regardless of the entity passed in;
                   // a new ResourceLocation is made on each call.
                   return new ResourceLocation("muchmorespiderreborn:textures/waterspider.png");
                }
             };
        return customRender;
    });
}
	public static class EntityCustom extends EntityMob 
	{
		/**
		 * The parent constructor runs first, so the size, field values and persistence call below
		 * override whatever EntityMob set.
		 */
		public EntityCustom(World world) 
		{
		    super(world);
		    func_70105_a(1.2F, 0.9F);
		    field_70728_aV = 0;
		    field_70178_ae = false;
		    func_94061_f(false);
		    func_110163_bv();
		}
		@Override
		protected void func_184651_r()
		{
			// Parent tasks are kept and these are added on top. field_70714_bg holds the movement
			// tasks and field_70715_bh holds the targeting tasks; within each list a lower number
			// wins when tasks compete.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.2, false));
	        this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 1.0));
	        this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false, new Class[0]));
	        this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false, false));
	        // EntityPlayerMP extends EntityPlayer, so these targets are also candidates for the
	        // priority 4 entry.
	        this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityPlayerMP.class, false, false));
	        this.field_70715_bh.func_75776_a(6, new EntityAINearestAttackableTarget(this, EntityCreeper.class, false, false));
	        // The broadest target class, so it only applies when no higher-priority targeting
	        // entry has picked a target.
	        this.field_70715_bh.func_75776_a(7, new EntityAINearestAttackableTarget(this, EntityLiving.class, false, false));
	        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
	        this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}
        @Override
        public boolean func_70687_e(PotionEffect potioneffectIn) 
        {
         Potion potion = potioneffectIn.func_188419_a();
         // Compared by reference, which matches because each potion type is a single registered
         // instance. This one effect is refused and every other effect falls through to the
         // parent's rules.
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
            // Must follow super and must register a default of 0 before any get or set on
            // CLIMBING, or the data manager has no entry to read.
            this.field_70180_af.func_187214_a(CLIMBING, (byte)0);
        }
        @Override
        public void func_70071_h_()
        {
            super.func_70071_h_();
            // Only the side where field_72995_K is false writes the flag. Clients receive it
            // through the data manager sync instead of computing it from their own collision
            // state.
            if (!this.field_70170_p.field_72995_K)
            {
                this.setBesideClimbableBlock(this.field_70123_F);
            }
        }
        /**
         * Only bit 0 changes and any other bits are kept. For example, a value of 0 with climbing
         * true gives 0 | 1 = 1, and 1 with climbing false gives 1 & -2 (binary ...11111110) = 0.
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
        /**
         * The answer is whatever bit 0 the server last stored, so on clients it lags by up to one
         * sync.
         */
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
		public void func_70636_d() 
		{
			super.func_70636_d();
	        // Re-applied on every call while the check holds, so the 100-tick, amplifier-5 effect
	        // keeps being renewed and does not run out while the condition lasts.
	        if (this.func_70090_H()) 
	        {
	            this.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 100, 5));
	        }
	        if (this.func_70027_ad())
            {
                // Places the default state of Blocks.field_150355_j at the block containing the
                // spider's position. Flag 3 both notifies neighbours and sends the change to
                // clients.
                this.field_70170_p.func_180501_a(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v), Blocks.field_150355_j.func_176223_P(), 3);
            }
		}
	    @Override
	    public boolean func_70652_k(Entity entity) 
	    {
	        boolean success = super.func_70652_k(entity);
	        // Any living target gets the 200-tick, amplifier-5 effect and the method reports
	        // success even when the parent's hit failed. For example, if super returns false
	        // against a zombie, the result is still true.
	        if ((entity instanceof EntityLivingBase))
	        {
	            ((EntityLivingBase)entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 5));
	            success = true;
	        }
	        return success;
	    }
		@Override
	    protected boolean func_70692_ba() 
	    {
	        return false;
	    }
		@Override
		protected Item func_146068_u()
		{
	        // Builds a one-item stack only to read its Item back, so the result is
	        // ItemSpiderFur.item.
	        return new ItemStack(ItemSpiderFur.item, 1).func_77973_b();
		}
		@Override
		public SoundEvent func_184639_G() 
		{
			// Looked up by name in field_187505_a on every call. The cast is needed because the
			// registry lookup returns a plain Object.
			return (net.minecraft.util.SoundEvent) net.minecraft.util.SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.spider.ambient"));
		}
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) 
		{
			// Uses the same ambient sound name as func_184639_G rather than a separate hurt sound.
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
	        // The parent's death handling runs before the procedure, and each death builds a new
	        // map.
	        super.func_70645_a(source);
	        {
	            java.util.HashMap<String, Object> dependencies = new java.util.HashMap<>();
	            // The procedure gets an empty dependency map.
	            ProcedureDimensionalSpiderEntityDies.executeProcedure(dependencies);
	        }
	    }
	    @Override
		protected void func_110147_ax() 
	    {
			super.func_110147_ax();
			// Each attribute is set only if func_110148_a finds it on this entity, so a missing
			// one is skipped instead of throwing. 0.3500000041723251 is 0.35f widened to double.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(8);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000041723251);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(160);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(12);
		}
	}
}
