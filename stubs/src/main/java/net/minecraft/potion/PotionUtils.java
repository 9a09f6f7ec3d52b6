// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.potion;

import net.minecraft.item.ItemStack;

public class PotionUtils {
	/** addPotionToItemStack */
	public static ItemStack func_185188_a(ItemStack stack, PotionType type) {
		stack.setPotion(type);
		return stack;
	}
}
