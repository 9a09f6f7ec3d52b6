/*
 * Creates the mod's creative tab during initElements and publishes it through the static tab
 * field, which the block constructors read. The tab's icon is a one-item stack of
 * ItemMechanicArm.item, and hasSearchBar returns false for it.
 */
package com.solrilio.muchmorespiderreborn.creativetab;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicArm;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class TabTooMuchSpidersTab extends ElementsMuchmorespiderrebornMod.ModElement {
	public TabTooMuchSpidersTab(ElementsMuchmorespiderrebornMod instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		tab = new CreativeTabs("tabtoo_much_spiders_tab") {
			@SideOnly(Side.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(ItemMechanicArm.item, 1);
			}

			@SideOnly(Side.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}

	/**
	 * Null until initElements runs; any reader that gets here earlier receives null.
	 */
	public static CreativeTabs tab;
}
