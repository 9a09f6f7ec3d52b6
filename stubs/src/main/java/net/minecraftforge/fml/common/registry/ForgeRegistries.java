// Stand-in for Forge (Minecraft 1.12.2), not the real class: only what the mod and the stand-in call, with plain rules.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.SimpleForgeRegistry;

/** The one place registered blocks, items and entities live. */
public final class ForgeRegistries {
	/**
	 * These start empty; Forge's also hold the vanilla entries.
	 */
	public static final IForgeRegistry<Block> BLOCKS = new SimpleForgeRegistry<>();
	public static final IForgeRegistry<Item> ITEMS = new SimpleForgeRegistry<>();
	public static final IForgeRegistry<EntityEntry> ENTITIES = new SimpleForgeRegistry<>();
}
