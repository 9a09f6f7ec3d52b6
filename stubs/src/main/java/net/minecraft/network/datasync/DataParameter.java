// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.network.datasync;

/**
 * Equal only to itself in this stub; Minecraft's parameters are equal by id.
 */
public class DataParameter<T> {
	private final int id;
	private final DataSerializer<T> serializer;

	public DataParameter(int id, DataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}

	public int getId() {
		return id;
	}
}
