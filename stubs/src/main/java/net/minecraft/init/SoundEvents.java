// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
	/** ENTITY_SKELETON_SHOOT */
	public static final SoundEvent field_187866_fi = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.skeleton.shoot"));
	/** ENTITY_IRONGOLEM_ATTACK */
	public static final SoundEvent field_187596_cD = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.irongolem.attack"));
}
