// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.relauncher;

public enum Side {
	CLIENT, SERVER;
}
