// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.potion;

public class PotionType {
	private final String name;

	public PotionType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
