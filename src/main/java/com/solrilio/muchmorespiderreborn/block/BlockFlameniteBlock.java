/*
 * Registers one plain block under "muchmorespiderreborn:flamenite_block", together with its
 * ItemBlock and its inventory model. The block supplier is queued before the item supplier, and
 * the item supplier needs the holder field to be filled already. registerModels runs only on the
 * client and binds metadata 0 of the item to the "inventory" variant of the same path.
 */
package com.solrilio.muchmorespiderreborn.block;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class BlockFlameniteBlock extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Injected by Forge from the registry entry of this name; null until that happens.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:flamenite_block")
	public static final Block block = null;

	public BlockFlameniteBlock(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 37);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("flamenite_block"));
		// block is read only when this supplier runs, so the object holder must already be filled,
		// or block.getRegistryName() throws a NullPointerException.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation("muchmorespiderreborn:flamenite_block", "inventory"));
	}

	public static class BlockCustom extends Block {
		public BlockCustom() {
			super(Material.field_151576_e);
			// The string matches the registry name "flamenite_block" used in initElements.
			func_149663_c("flamenite_block");
			func_149672_a(SoundType.field_185852_e);
			func_149711_c(4f);
			func_149752_b(2.5f);
			func_149715_a(0f);
			func_149713_g(255);
			// TabTooMuchSpidersTab.tab is assigned in that element's initElements; if it has not
			// run yet when this constructor runs, null is passed here.
			func_149647_a(TabTooMuchSpidersTab.tab);
		}
	}
}
