// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;

import net.minecraft.util.ResourceLocation;

/** A model's location plus its variant, written "domain:path#variant". */
public class ModelResourceLocation extends ResourceLocation {
	private final String variant;

	/** The variant is kept lower-cased. */
	public ModelResourceLocation(String location, String variant) {
		super(location);
		this.variant = variant.toLowerCase(Locale.ROOT);
	}

	@Override
	public String toString() {
		return getNamespace() + ":" + getPath() + "#" + variant;
	}
}
