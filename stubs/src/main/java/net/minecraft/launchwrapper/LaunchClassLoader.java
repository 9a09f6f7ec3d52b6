// Stand-in for the launch wrapper's class loader (Minecraft 1.12.2 / Forge), not the real class: empty, it only lets the mod's tweaker compile.
package net.minecraft.launchwrapper;

public class LaunchClassLoader {
}
