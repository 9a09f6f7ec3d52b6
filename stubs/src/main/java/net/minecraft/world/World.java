// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.world;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

/** One flat world of blocks and entities; it prints what happens in it. */
public class World {
	/** isRemote */
	public final boolean field_72995_K;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
	private int nextEntityId = 1;
	private PrintStream log = System.out;

	public World(boolean remote) {
		this.field_72995_K = remote;
	}

	/** Where the world prints what happens; null prints nothing. */
	public void setLog(PrintStream log) {
		this.log = log;
	}

	public void log(String line) {
		if (log != null)
			log.println(line);
	}

	/** spawnEntity */
	public boolean func_72838_d(Entity entity) {
		entity.field_70170_p = this;
		entity.setEntityId(nextEntityId++);
		entities.add(entity);
		log("spawned " + entity.describe());
		return true;
	}

	public void removeEntity(Entity entity) {
		if (entities.remove(entity))
			log("removed " + entity.describe());
	}

	/** setBlockState */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		if (state.getBlock() == Blocks.AIR)
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		// The flags are only printed here; Minecraft's use them to choose block updates and client
		// notices.
		log("block " + state.getBlock().getRegistryName() + " set at " + pos + " (flags " + flags + ")");
		return true;
	}

	public IBlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.func_176223_P());
	}

	/** setEntityState: no-op */
	public void func_72960_a(Entity entity, byte state) {
	}

	/** isThundering */
	public boolean func_72911_I() {
		// Always false in this stub; Minecraft's depends on the weather.
		return false;
	}

	public void playSound(Entity entity, SoundEvent sound, float volume, float pitch) {
		log("sound " + sound + " by " + entity.describe() + " (volume " + volume + ", pitch " + pitch + ")");
	}

	/** Runs each living entity's update once, then drops the dead. */
	public void tick() {
		for (Entity entity : new ArrayList<>(entities))
			if (!entity.isDead())
				entity.func_70071_h_();
		for (Entity entity : new ArrayList<>(entities))
			if (entity.isDead())
				removeEntity(entity);
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public Entity getEntityById(int id) {
		for (Entity entity : entities)
			if (entity.getEntityId() == id)
				return entity;
		return null;
	}
}
