// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;

public class SoundEvent {
	/** The sound registry: the vanilla sounds the mod names. */
	public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<>();
	private final ResourceLocation name;

	public SoundEvent(ResourceLocation name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name.getPath();
	}

	static SoundEvent register(String name) {
		SoundEvent sound = new SoundEvent(new ResourceLocation(name));
		field_187505_a.register(sound.name, sound);
		return sound;
	}

	static {
		for (String name : new String[] {"entity.spider.ambient", "entity.spider.hurt", "entity.spider.death", "entity.zombie.ambient", "entity.zombie.hurt",
				"entity.zombie.death", "entity.skeleton.shoot", "entity.irongolem.attack"})
			register(name);
	}
}
