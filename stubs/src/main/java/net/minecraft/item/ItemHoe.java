// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.item;

public class ItemHoe extends Item {
	protected final Item.ToolMaterial material;

	public ItemHoe(Item.ToolMaterial material) {
		this.material = material;
	}

	@Override
	public String describe() {
		return "ItemHoe, material " + material;
	}
}
