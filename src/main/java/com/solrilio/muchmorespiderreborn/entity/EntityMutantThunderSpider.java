package com.solrilio.muchmorespiderreborn.entity;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;


import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * What a thunder spider turns into when lightning strikes it: the same mob, half again as large,
 * with twice the health and attack.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class EntityMutantThunderSpider extends ElementsMuchmorespiderrebornMod.ModElement
{
	/**
	 * Network id of the entity. It must not repeat another entity id of this mod, such as 113 or
	 * 115.
	 */
	public static final int ENTITYID = 111;

	public EntityMutantThunderSpider(ElementsMuchmorespiderrebornMod instance)
	{
		// Sort id only. It decides when initElements and preInit run relative to the other
		// elements.
		super(instance, 108);
	}

	@Override
	public void initElements()
	{
		// Each get() builds a new entry. The entity is tracked within 50 blocks and updated every
		// 3 ticks, with velocity sent.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityMutantThunderSpider.EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "mutant_thunder_spider"), ENTITYID).name("mutant_thunder_spider").tracker(50, 3, true).egg(-1, -1)
				.build());
	}

	/**
	 * Client only. Renderers registered by factory here are built later, once the render manager
	 * exists.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event)
	{
		// The shadow is 1.5 times the thunder spider's 0.9, like the hitbox.
		RenderingRegistry.registerEntityRenderingHandler(EntityMutantThunderSpider.EntityCustom.class, renderManager -> new RenderLiving(renderManager, new ModelSpider(), 1.35f) {
			// Returns the same texture whatever entity it is given.
			protected ResourceLocation func_110775_a(Entity entity)
			{
				return new ResourceLocation("muchmorespiderreborn:textures/mutant_thunder_spider.png");
			}
		});
	}

	/**
	 * Only the size and two attributes differ. Everything else comes from the thunder spider's
	 * entity.
	 */
	public static class EntityCustom extends EntityThunderSpider.EntityCustom
	{
		public EntityCustom(World world)
		{
			// The superclass constructor runs first, so the size set below replaces any size it
			// set.
			super(world);
			// 1.5 times the thunder spider's 1.4 by 0.9 hitbox.
			this.func_70105_a(2.1f, 1.35f);
		}

		@Override
		protected void func_110147_ax()
		{
			// The parent's attributes are set up first, so the values below overwrite them. A null
			// attribute is skipped instead of throwing.
			super.func_110147_ax();
			// Twice the thunder spider's 230 max health and 5 attack; armor and speed are kept.
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(460);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10);
		}
	}
}
