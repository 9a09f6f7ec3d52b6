// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {
	/** BLAST_PROTECTION */
	public static final Enchantment field_185297_d = new Enchantment("blast_protection");
	/** FIRE_PROTECTION */
	public static final Enchantment field_77329_d = new Enchantment("fire_protection");
	/** UNBREAKING */
	public static final Enchantment field_185307_s = new Enchantment("unbreaking");
}
