// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {
	Block getBlock();
}
