// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.item;

import java.util.Collections;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
	private String unlocalizedName;
	private CreativeTabs tab;

	/** setUnlocalizedName */
	public Item func_77655_b(String name) {
		unlocalizedName = name;
		return this;
	}

	/** setCreativeTab */
	public Item func_77637_a(CreativeTabs value) {
		tab = value;
		return this;
	}

	public String getUnlocalizedName() {
		return "item." + unlocalizedName;
	}

	public CreativeTabs getCreativeTab() {
		return tab;
	}

	/** getItemFromBlock: the ItemBlock registered for the block, else air. */
	public static Item func_150898_a(Block block) {
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection())
			if (item instanceof ItemBlock && ((ItemBlock) item).getBlock() == block)
				return item;
		return Items.AIR;
	}

	/** Forge's hook, called each tick for a worn armour piece. */
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) {
	}

	/** Forge's tool classes. */
	public Set<String> getToolClasses(ItemStack stack) {
		// Always empty here, for tools too; in Forge a pickaxe or spade reports pickaxe or shovel,
		// and any item reports its harvest-level tool classes.
		return Collections.emptySet();
	}

	/** What the registry listing shows of this item. */
	public String describe() {
		return "item";
	}

	@Override
	public String toString() {
		return getRegistryName() + " (" + getUnlocalizedName() + ", " + describe() + ", tools " + getToolClasses(new ItemStack(this)) + ", tab "
				+ (getCreativeTab() == null ? "none" : getCreativeTab().getTabLabel()) + ")";
	}

	/**
	 * A plain class with one getter here; Minecraft's ToolMaterial is an enum.
	 */
	public static class ToolMaterial {
		private final String name;
		private final int harvestLevel, maxUses, enchantability;
		private final float efficiency, attackDamage;

		public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
			this.name = name;
			this.harvestLevel = harvestLevel;
			this.maxUses = maxUses;
			this.efficiency = efficiency;
			this.attackDamage = attackDamage;
			this.enchantability = enchantability;
		}

		public float getAttackDamage() {
			return attackDamage;
		}

		@Override
		public String toString() {
			return name + " (harvest level " + harvestLevel + ", uses " + maxUses + ", efficiency " + efficiency + ", attack " + attackDamage + ", enchantability "
					+ enchantability + ")";
		}
	}
}
