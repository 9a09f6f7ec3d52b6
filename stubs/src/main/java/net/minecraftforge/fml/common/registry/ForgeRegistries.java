// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.SimpleForgeRegistry;

/** The one place registered blocks, items and entities live. */
public final class ForgeRegistries {
	private static final SimpleForgeRegistry<Block> blocks = new SimpleForgeRegistry<>(Block.class);
	private static final SimpleForgeRegistry<Item> items = new SimpleForgeRegistry<>(Item.class);
	private static final SimpleForgeRegistry<EntityEntry> entities = new SimpleForgeRegistry<>(EntityEntry.class);

	public static final IForgeRegistry<Block> BLOCKS = blocks;
	public static final IForgeRegistry<Item> ITEMS = items;
	public static final IForgeRegistry<EntityEntry> ENTITIES = entities;

	private ForgeRegistries() {
	}

	/** Empties all three registries, so the loader can boot again. */
	public static void clear() {
		blocks.clear();
		items.clear();
		entities.clear();
	}
}
