/*
 * Registers spider fur as a plain item in the mod's creative tab and, on the client, binds its
 * inventory model through the injected holder field.
 */
package com.solrilio.muchmorespiderreborn.item;

import com.solrilio.muchmorespiderreborn.ElementsMuchmorespiderrebornMod;
import com.solrilio.muchmorespiderreborn.creativetab.TabTooMuchSpidersTab;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsMuchmorespiderrebornMod.ModElement.Tag
public class ItemSpiderFur extends ElementsMuchmorespiderrebornMod.ModElement {
	@GameRegistry.ObjectHolder("muchmorespiderreborn:spider_fur")
	public static final Item item = null;

	public ItemSpiderFur(ElementsMuchmorespiderrebornMod instance) {
		// Sort id 57, so its supplier follows the mechanic soldiers armour in the item list.
		super(instance, 57);
	}

	@Override
	public void initElements() {
		// A new Item per supplier call; the main mod's item registry handler is what calls it.
		elements.items.add(() -> new Item().func_77655_b("spider_fur").setRegistryName("spider_fur").func_77637_a(TabTooMuchSpidersTab.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation("muchmorespiderreborn:spider_fur", "inventory"));
	}
}
