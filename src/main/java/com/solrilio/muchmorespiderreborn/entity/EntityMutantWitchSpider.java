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
 * What a witch spider turns into when lightning strikes it: the same mob, half again as large,
 * with twice the health and attack.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class EntityMutantWitchSpider extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Network id. It must differ from 111 and 115, the other entity ids of this mod.
	 */
	public static final int ENTITYID = 113;

	public EntityMutantWitchSpider(ElementsMuchmorespiderrebornMod instance) {
		// Sort id 109 places this element's hooks just after the mutant thunder spider's 108.
		super(instance, 109);
	}

	@Override
	public void initElements() {
		// Each get() builds a new entry, tracked within 50 blocks every 3 ticks with velocity
		// sent.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "mutant_witch_spider"), ENTITYID).name("mutant_witch_spider").tracker(50, 3, true).egg(-1, -1)
				.build());
	}

	/**
	 * Client only. The factory is stored now and builds the renderer once the render manager
	 * exists.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// The shadow is 1.5 times the witch spider's 0.9, like the hitbox.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSpider(), 1.35f) {
					// Every instance gets this one texture, whatever entity is passed.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("muchmorespiderreborn:textures/mutant_witch_spider.png");
					}
				});
	}

	/**
	 * Only the size and two attributes change from the witch spider's entity.
	 */
	public static class EntityCustom extends EntityWitchSpider.EntityCustom {
		public EntityCustom(World world) {
			// The parent constructor runs before the resize below, so the new size wins.
			super(world);
			// 1.5 times the witch spider's 1.4 by 0.9 hitbox.
			this.func_70105_a(2.1F, 1.35F);
		}

		@Override
		protected void func_110147_ax() {
			// The parent's values are set first and then overwritten. Missing attributes are
			// skipped rather than throwing.
			super.func_110147_ax();
			// Twice the witch spider's 250 max health and 7 attack; armor and speed are kept.
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(14D);
		}
	}
}
