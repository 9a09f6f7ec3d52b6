// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public final class MinecraftForge {
	/** The bus the registry and model events are posted on. */
	public static final EventBus EVENT_BUS = new EventBus();

	private MinecraftForge() {
	}
}
