// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

/** A task the AI runs once a tick; no pathfinding, nothing moves. */
public abstract class EntityAIBase {
	public void update() {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
