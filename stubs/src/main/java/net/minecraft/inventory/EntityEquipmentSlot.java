// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
	MAINHAND(false, 0, "mainhand"), OFFHAND(false, 1, "offhand"), FEET(true, 0, "feet"), LEGS(true, 1, "legs"), CHEST(true, 2, "chest"), HEAD(true, 3, "head");

	private final boolean armor;
	private final int index;
	private final String name;

	EntityEquipmentSlot(boolean armor, int index, String name) {
		this.armor = armor;
		this.index = index;
		this.name = name;
	}

	public boolean isArmor() {
		return armor;
	}

	/** Hands 0 and 1; armour 0 feet, 1 legs, 2 chest, 3 head. */
	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public static EntityEquipmentSlot fromName(String name) {
		for (EntityEquipmentSlot slot : values())
			if (slot.name.equals(name))
				return slot;
		throw new IllegalArgumentException("no slot " + name);
	}
}
