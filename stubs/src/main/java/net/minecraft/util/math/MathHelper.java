// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.util.math;

public class MathHelper {
	/** sqrt, as float */
	public static float func_76133_a(double value) {
		return (float) Math.sqrt(value);
	}
}
