// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
	/** armorInventory: 0 feet, 1 legs, 2 chest, 3 head; empty stacks, never null */
	public final List<ItemStack> field_70460_b = Arrays.asList(ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a);
	public final List<ItemStack> hands = Arrays.asList(ItemStack.field_190927_a, ItemStack.field_190927_a);

	/** markDirty: no-op */
	public void func_70296_d() {
	}
}
