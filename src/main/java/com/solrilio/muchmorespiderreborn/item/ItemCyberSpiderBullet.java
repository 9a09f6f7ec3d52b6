package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;

/**
 * The bullet the cyber spider shoots. Only the projectile entity is registered; there is no item.
 */
@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemCyberSpiderBullet extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Entity id. It must differ from 111 and 113, used by the mutant spiders.
	 */
	public static final int ENTITYID = 115;

	public ItemCyberSpiderBullet(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 92);
	}

	@Override
	public void initElements() {
		// Tracked up to 64 blocks away and updated every tick, as a fast projectile needs.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityArrowCustom.class)
				.id(new ResourceLocation("muchmorespiderreborn", "cyber_spider_bullet"), ENTITYID).name("cyber_spider_bullet").tracker(64, 1, true).build());
	}

	/**
	 * Adds nothing to EntityTippedArrow. Both constructors pass straight through.
	 */
	public static class EntityArrowCustom extends EntityTippedArrow {
		// Used when the entity is created from its registry entry, e.g. on the client.
		public EntityArrowCustom(World a) {
			super(a);
		}

		/**
		 * For firing. The given shooter is recorded as the arrow's owner.
		 */
		public EntityArrowCustom(World worldIn, EntityLivingBase shooter) {
			super(worldIn, shooter);
		}
	}
}
