// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Keeps the model bound to each item; nothing is loaded or baked. */
public final class ModelLoader {
	private static final Map<Item, ModelResourceLocation> customModels = new LinkedHashMap<>();

	private ModelLoader() {
	}

	/** Binds the model to the item (one model per item, whatever the meta); a null item fails, as in the game. */
	public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
		customModels.put(Objects.requireNonNull(item, "item"), model);
	}

	/** The models bound so far, in binding order. */
	public static Map<Item, ModelResourceLocation> getInventoryModels() {
		return customModels;
	}
}
