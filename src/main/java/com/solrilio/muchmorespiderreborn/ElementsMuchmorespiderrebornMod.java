/*
 * Builds one instance of each class marked with ModElement.Tag, sorts them by sort id and lets
 * each fill the shared block, item and entity supplier lists. The main mod calls preInit during
 * pre-initialization and later reads those lists in its registry handlers; before preInit, both
 * they and the element list are empty.
 */
package com.solrilio.muchmorespiderreborn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;

/**
 * Collects the mod's elements and the blocks, items and entities they contribute.
 */
public class ElementsMuchmorespiderrebornMod {
	/**
	 * Suppliers, so nothing is built until a registry event calls get on them.
	 */
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<EntityEntry>> entities = new ArrayList<>();
	private final List<ModElement> elements = new ArrayList<>();

	public void preInit(FMLPreInitializationEvent event) {
		// Every class tagged with ModElement.Tag is built through its one-argument constructor.
		for (ASMDataTable.ASMData asmData : event.getAsmData().getAll(ElementsMuchmorespiderrebornMod.ModElement.Tag.class.getName())) {
			try {
				elements.add((ElementsMuchmorespiderrebornMod.ModElement) Class.forName(asmData.getClassName())
						.getConstructor(ElementsMuchmorespiderrebornMod.class).newInstance(this));
			} catch (ReflectiveOperationException e) {
				// A reflective failure, such as no public constructor taking this class, stops
				// loading and names the class.
				throw new RuntimeException("Failed to load mod element " + asmData.getClassName(), e);
			}
		}
		// Lowest sort id first, so the creative tab (1) exists before the others set up.
		Collections.sort(elements);
		// The sort is stable, so elements with equal sort ids keep their discovery order.
		elements.forEach(ElementsMuchmorespiderrebornMod.ModElement::initElements);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<ModElement> getElements() {
		return elements;
	}

	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final ElementsMuchmorespiderrebornMod elements;
		private final int sortid;

		public ModElement(ElementsMuchmorespiderrebornMod instance, int sortid) {
			this.elements = instance;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		public void preInit(FMLPreInitializationEvent event) {
		}

		public void registerModels(ModelRegistryEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// Integer.compare cannot overflow the way subtracting could; 56 against 61 is
			// negative, so sort id 56 initialises first.
			return Integer.compare(this.sortid, other.sortid);
		}
	}
}
