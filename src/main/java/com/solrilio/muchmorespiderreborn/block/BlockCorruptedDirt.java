/*
 * Registers one plain block under "muchmorespiderreborn:corrupted_dirt", together with its item
 * form and its inventory model. initElements queues two suppliers, the block first and the item
 * second. The item supplier reads the static holder field, so it depends on that field already
 * holding the registered block. On the client, registerModels maps item metadata 0 to the
 * "inventory" variant of the same name.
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
public class BlockCorruptedDirt extends ElementsMuchmorespiderrebornMod.ModElement {
	/**
	 * Forge fills this field through the object-holder annotation once the matching registry entry
	 * exists; until then it is null.
	 */
	@GameRegistry.ObjectHolder("muchmorespiderreborn:corrupted_dirt")
	public static final Block block = null;

	public BlockCorruptedDirt(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 51);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("corrupted_dirt"));
		// The supplier dereferences block, so running it before the holder is filled fails with a
		// NullPointerException from getRegistryName.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation("muchmorespiderreborn:corrupted_dirt", "inventory"));
	}

	public static class BlockCustom extends Block {
		public BlockCustom() {
			super(Material.field_151577_b);
			// The name given here is the same string as the registry name, "corrupted_dirt".
			func_149663_c("corrupted_dirt");
			func_149672_a(SoundType.field_185849_b);
			func_149711_c(1f);
			func_149752_b(20f);
			func_149715_a(0f);
			func_149713_g(255);
			// Reads the static tab set by TabTooMuchSpidersTab.initElements. The block is only
			// built when its supplier runs, so the tab element must have run before then, or this
			// receives null.
			func_149647_a(TabTooMuchSpidersTab.tab);
		}
	}
}
