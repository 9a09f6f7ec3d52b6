// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.client.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Keeps the model bound to each item; nothing is loaded or baked. */
public final class ModelLoader {
	private static final Map<Item, ModelResourceLocation> customModels = new LinkedHashMap<>();

	private ModelLoader() {
	}

	/**
	 * Binds the model to the item (the stand-in keeps one model per item, whatever the meta). A null
	 * item or model throws IllegalArgumentException, as a missing object holder would fail binding.
	 */
	public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
		if (item == null)
			throw new IllegalArgumentException("cannot bind model " + model + " to a null item");
		if (model == null)
			throw new IllegalArgumentException("cannot bind a null model to " + item.getRegistryName());
		customModels.put(item, model);
	}

	/** The models bound so far, in binding order. */
	public static Map<Item, ModelResourceLocation> getInventoryModels() {
		return Collections.unmodifiableMap(customModels);
	}

	/** Forgets every binding, for a new boot. */
	public static void clear() {
		customModels.clear();
	}
}
