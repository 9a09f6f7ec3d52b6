// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.block;

public class SoundType {
	/** GROUND */
	public static final SoundType field_185849_b = new SoundType("ground");
	/** METAL */
	public static final SoundType field_185852_e = new SoundType("metal");
	public static final SoundType STONE = new SoundType("stone");
	private final String name;

	public SoundType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
