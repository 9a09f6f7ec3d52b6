// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.init;

import net.minecraft.potion.PotionType;

public class PotionTypes {
	/** HARMING */
	public static final PotionType field_185252_x = new PotionType("harming");
	/** SLOWNESS */
	public static final PotionType field_185246_r = new PotionType("slowness");
	/** POISON */
	public static final PotionType field_185226_I = new PotionType("poison");
}
