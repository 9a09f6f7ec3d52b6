// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

/** Vanilla items, kept apart from the mod's registry. */
public class Items {
	private static final Map<String, Item> BY_NAME = new LinkedHashMap<>();
	public static final Item AIR = make("air");
	/** BREAD */
	public static final Item field_151025_P = make("bread");
	/** ARROW */
	public static final Item field_151032_g = make("arrow");
	/** SPIDER_EYE */
	public static final Item field_151070_bp = make("spider_eye");
	/** ROTTEN_FLESH */
	public static final Item field_151078_bh = make("rotten_flesh");
	/** EMERALD */
	public static final Item field_151166_bC = make("emerald");
	/** SPLASH_POTION */
	public static final Item field_185155_bH = make("splash_potion");

	private static Item make(String name) {
		Item item = new Item().func_77655_b(name).setRegistryName("minecraft:" + name);
		BY_NAME.put("minecraft:" + name, item);
		return item;
	}

	/** A vanilla item by its name, e.g. minecraft:bread; null when there is none. */
	public static Item byName(String name) {
		return BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
	}
}
