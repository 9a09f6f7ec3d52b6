// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.block.material;

public class Material {
	public static final Material AIR = new Material("air", false);
	/** GRASS */
	public static final Material field_151577_b = new Material("grass", false);
	public static final Material GROUND = new Material("ground", false);
	/** ROCK */
	public static final Material field_151576_e = new Material("rock", false);
	public static final Material WATER = new Material("water", true);
	public static final Material LAVA = new Material("lava", true);
	public static final Material LEAVES = new Material("leaves", false);
	public static final Material WEB = new Material("web", false);
	public static final Material ICE = new Material("ice", false);
	public static final Material FIRE = new Material("fire", false);
	private final String name;
	/**
	 * Liquidity is the only property kept here; Minecraft's Material also answers solidity,
	 * whether it blocks movement and more.
	 */
	private final boolean liquid;

	public Material(String name, boolean liquid) {
		this.name = name;
		this.liquid = liquid;
	}

	public boolean isLiquid() {
		return liquid;
	}

	@Override
	public String toString() {
		return name;
	}
}
