// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.item;

public class ItemSword extends Item {
	private final Item.ToolMaterial material;

	public ItemSword(Item.ToolMaterial material) {
		this.material = material;
	}

	@Override
	public String describe() {
		return "ItemSword, material " + material + ", attack damage " + (3.0F + material.getAttackDamage());
	}
}
