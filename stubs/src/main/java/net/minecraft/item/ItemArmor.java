// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.item;

import java.util.Arrays;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
	private final ArmorMaterial material;
	private final EntityEquipmentSlot slot;

	/**
	 * renderIndex is ignored and nothing else is set; Minecraft's constructor also sets durability
	 * from material and slot, a stack size of 1 and the combat tab.
	 */
	public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
		this.material = material;
		this.slot = slot;
	}

	@Override
	public String describe() {
		return "armour, slot " + slot.getName() + ", material " + material;
	}

	public static class ArmorMaterial {
		private final String name, textureName;
		private final int durability, enchantability;
		private final int[] reductionAmounts;
		private final SoundEvent sound;
		private final float toughness;

		public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts, int enchantability, SoundEvent sound, float toughness) {
			this.name = name;
			this.textureName = textureName;
			this.durability = durability;
			this.reductionAmounts = reductionAmounts;
			this.enchantability = enchantability;
			this.sound = sound;
			this.toughness = toughness;
		}

		@Override
		public String toString() {
			return name + " (texture " + textureName + ", durability " + durability + ", protection " + Arrays.toString(reductionAmounts) + ", enchantability "
					+ enchantability + ", sound " + sound + ", toughness " + toughness + ")";
		}
	}
}
