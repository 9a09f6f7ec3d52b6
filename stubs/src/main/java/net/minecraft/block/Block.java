// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
	private final Material material;
	private final IBlockState defaultState = () -> this;
	private String unlocalizedName;
	private SoundType soundType = SoundType.STONE;
	private float hardness, resistance, lightLevel;
	private int lightOpacity = 255;
	private CreativeTabs tab;

	public Block(Material material) {
		this.material = material;
	}

	/** setUnlocalizedName */
	public Block func_149663_c(String name) {
		unlocalizedName = name;
		return this;
	}

	/** setSoundType */
	protected Block func_149672_a(SoundType sound) {
		soundType = sound;
		return this;
	}

	/** setHardness */
	public Block func_149711_c(float value) {
		// Only stores the hardness; Minecraft's setHardness also raises resistance to at least
		// five times the hardness.
		hardness = value;
		return this;
	}

	/** setResistance */
	public Block func_149752_b(float value) {
		// Stored as given, whereas Minecraft's setResistance stores three times the value.
		resistance = value;
		return this;
	}

	/** setLightLevel */
	public Block func_149715_a(float value) {
		lightLevel = value;
		return this;
	}

	/** setLightOpacity */
	public Block func_149713_g(int value) {
		lightOpacity = value;
		return this;
	}

	/** setCreativeTab */
	public Block func_149647_a(CreativeTabs value) {
		tab = value;
		return this;
	}

	/** getDefaultState */
	public final IBlockState func_176223_P() {
		return defaultState;
	}

	public String getUnlocalizedName() {
		return "tile." + unlocalizedName;
	}

	public CreativeTabs getCreativeTab() {
		return tab;
	}

	public Material getMaterial() {
		return material;
	}

	@Override
	public String toString() {
		return getRegistryName() + " (" + getUnlocalizedName() + ", material " + material + ", sound " + soundType + ", hardness " + hardness + ", resistance "
				+ resistance + ", light " + lightLevel + ", opacity " + lightOpacity + ", tab " + (tab == null ? "none" : tab.getTabLabel()) + ")";
	}
}
