// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/** Vanilla blocks, kept apart from the mod's registry. */
public class Blocks {
	private static final Map<String, Block> BY_NAME = new LinkedHashMap<>();
	public static final Block AIR = make("air", Material.AIR);
	public static final Block STONE = make("stone", Material.field_151576_e);
	/** DIRT */
	public static final Block field_150346_d = make("dirt", Material.GROUND);
	/** WEB */
	public static final Block field_150321_G = make("web", Material.WEB);
	/** OBSIDIAN */
	public static final Block field_150343_Z = make("obsidian", Material.field_151576_e);
	/** COBBLESTONE */
	public static final Block field_150347_e = make("cobblestone", Material.field_151576_e);
	/** LAVA */
	public static final Block field_150353_l = make("lava", Material.LAVA);
	/** WATER */
	public static final Block field_150355_j = make("water", Material.WATER);
	/** LEAVES */
	public static final Block field_150362_t = make("leaves", Material.LEAVES);
	/** NETHERRACK */
	public static final Block field_150424_aL = make("netherrack", Material.field_151576_e);
	/** ICE */
	public static final Block field_150432_aD = make("ice", Material.ICE);
	/** FIRE */
	public static final Block field_150480_ab = make("fire", Material.FIRE);

	private static Block make(String name, Material material) {
		Block block = new Block(material).func_149663_c(name).setRegistryName("minecraft:" + name);
		BY_NAME.put("minecraft:" + name, block);
		return block;
	}

	/** A vanilla block by its name, e.g. minecraft:water; null when there is none. */
	public static Block byName(String name) {
		return BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
	}
}
