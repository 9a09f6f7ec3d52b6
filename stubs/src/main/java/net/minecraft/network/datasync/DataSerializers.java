// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.network.datasync;

public class DataSerializers {
	/** BYTE */
	public static final DataSerializer<Byte> field_187191_a = new DataSerializer<Byte>() {
	};
}
