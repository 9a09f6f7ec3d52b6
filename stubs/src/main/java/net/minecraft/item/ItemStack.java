// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Items;
import net.minecraft.potion.PotionType;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack field_190927_a = new ItemStack((Item) null);
	private final Item item;
	private int count;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private PotionType potion;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = item == null ? 0 : count;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	/** getItem: the air item for an empty stack. */
	public Item func_77973_b() {
		return isEmpty() ? Items.AIR : item;
	}

	/** setCount */
	public void func_190920_e(int value) {
		count = value;
	}

	/** isItemEnchanted */
	public boolean func_77948_v() {
		return !enchantments.isEmpty();
	}

	/** addEnchantment */
	public void func_77966_a(Enchantment enchantment, int level) {
		// Re-adding an enchantment overwrites its level here; Minecraft appends a second entry to
		// the stack's enchantment list.
		enchantments.put(enchantment, level);
	}

	public void setPotion(PotionType type) {
		potion = type;
	}

	public PotionType getPotion() {
		return potion;
	}

	@Override
	public String toString() {
		if (isEmpty())
			return "empty";
		return count + " " + item.getRegistryName() + (enchantments.isEmpty() ? "" : " enchanted " + enchantments) + (potion == null ? "" : " potion " + potion);
	}
}
