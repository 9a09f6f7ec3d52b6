// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.util.math;

public class AxisAlignedBB {
	/** minY */
	public final double field_72338_b;

	public AxisAlignedBB(double minY) {
		this.field_72338_b = minY;
	}
}
