// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.item;

public class ItemTool extends Item {
	protected final Item.ToolMaterial material;
	protected float attackDamage;
	/** attackSpeed */
	protected float field_185065_c;

	protected ItemTool(float attackDamage, float attackSpeed, Item.ToolMaterial material) {
		this.material = material;
		this.attackDamage = attackDamage + material.getAttackDamage();
		this.field_185065_c = attackSpeed;
	}

	@Override
	public String describe() {
		Class<?> kind = getClass();
		while (kind.isAnonymousClass())
			kind = kind.getSuperclass();
		return kind.getSimpleName() + ", material " + material + ", attack damage " + attackDamage + ", attack speed " + field_185065_c;
	}
}
