/*
 * JUnit tests that drive a server object through text commands and ticks, then check armour set
 * effects, helmet enchanting, tool and armour materials, block registration and placement, and
 * creative tab membership. Player state is read directly from the summoned EntityPlayer, while
 * registry details come from the text the "registry" command returns, matched line by line.
 */
package com.solrilio.muchmorespiderreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.solrilio.muchmorespiderreborn.block.BlockCorruptedDirt;
import com.solrilio.muchmorespiderreborn.block.BlockFlameniteBlock;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;

public class ArmourToolsBlocksTest {
	/**
	 * One instance per test method, since JUnit makes a fresh test object for each.
	 */
	private final StandInServer server = new StandInServer();

	private void wear(EntityPlayer player, String set, String... slots) {
		// The slot name picks the piece suffix: head gives helmet, chest body, feet boots and
		// anything else legs. For example, set "nether_heros" with "head" gives
		// muchmorespiderreborn:nether_heroshelmet, with no separator before the suffix.
		for (String slot : slots)
			server.run("replaceitem " + player.getEntityId() + " " + slot + " muchmorespiderreborn:" + set
					+ (slot.equals("head") ? "helmet" : slot.equals("chest") ? "body" : slot.equals("feet") ? "boots" : "legs"));
	}

	private static String effect(EntityPlayer player, Potion potion) {
		// Returns the first active effect for which func_188419_a returns the given potion, as its
		// toString, or "none", so a missing effect shows up as a readable assertion mismatch.
		return player.getActivePotionEffects().stream().filter(e -> e.func_188419_a() == potion).map(PotionEffect::toString).findFirst().orElse("none");
	}

	/** The registry line that starts with the given prefix. */
	private static String line(String registry, String prefix) {
		// The " (" after the prefix stops a name from matching a longer one that starts with it,
		// and the "no" fallback names what was missing in the failure message.
		return Arrays.stream(registry.split("\n")).filter(l -> l.startsWith(prefix + " (")).findFirst().orElse("no " + prefix);
	}

	@Test
	public void fullNetherHerosSetGivesItsEffectsEachTickAndTheyLapseTenTicksAfterTheBootsComeOff() {
		EntityPlayer player = server.summon("player", 0, 64, 0);
		wear(player, "nether_heros", "head", "chest", "legs", "feet");
		// Checked after each of five ticks; the 10-tick duration reading back every time shows the
		// set refreshes it on each tick.
		for (int tick = 0; tick < 5; tick++) {
			server.tick(1);
			assertEquals("fire_resistance amplifier 2, 10 ticks", effect(player, MobEffects.field_76426_n));
			assertEquals("speed amplifier 4, 10 ticks", effect(player, MobEffects.field_76424_c));
			assertEquals("jump_boost amplifier 3, 10 ticks", effect(player, MobEffects.field_76430_j));
			assertEquals("resistance amplifier 2, 10 ticks", effect(player, MobEffects.field_76429_m));
		}
		server.run("replaceitem " + player.getEntityId() + " feet minecraft:air");
		// With the boots gone, nothing refreshes; 10 minus 9 ticks leaves 1, and one more tick
		// removes every effect.
		server.tick(9);
		assertEquals("speed amplifier 4, 1 ticks", effect(player, MobEffects.field_76424_c));
		server.tick(1);
		assertTrue(player.getActivePotionEffects().isEmpty());
	}

	@Test
	public void mechanicSoldiersHelmetIsEnchantedOnItsOwnAndTheFullSetGivesSpeed() {
		EntityPlayer player = server.summon("player", 0, 64, 0);
		wear(player, "mechanic_soldiers", "head");
		server.tick(1);
		assertTrue(player.getItemStackFromSlot(EntityEquipmentSlot.HEAD).func_77948_v());
		assertTrue(server.run("info " + player.getEntityId()).contains("enchanted {blast_protection=5, fire_protection=5, unbreaking=2}"));
		// A lone helmet enchants itself but grants no effects.
		assertTrue(player.getActivePotionEffects().isEmpty());
		wear(player, "mechanic_soldiers", "chest", "legs", "feet");
		server.tick(1);
		// Once all four pieces are on, one tick is enough for both effects.
		assertEquals("speed amplifier 5, 10 ticks", effect(player, MobEffects.field_76424_c));
		assertEquals("night_vision amplifier 10, 400 ticks", effect(player, MobEffects.field_76439_r));
	}

	@Test
	public void emeraldToolsAndArmourHaveTheirClassesMaterialsAndSpeeds() {
		String registry = server.run("registry");
		String pickaxe = line(registry, "item muchmorespiderreborn:emerald_pickaxe");
		String spade = line(registry, "item muchmorespiderreborn:emerald_spade");
		String hoe = line(registry, "item muchmorespiderreborn:emerald_hoe");
		assertTrue(pickaxe, pickaxe.contains("ItemPickaxe, material EMERALD_PICKAXE (harvest level 3, uses 1800, efficiency 10.0, attack 5.0,")
				&& pickaxe.contains("attack speed -2.8, tools [pickaxe]"));
		assertTrue(spade, spade.contains("ItemSpade, material EMERALD_SPADE (harvest level 3, uses 1800, efficiency 10.0, attack 3.5,")
				&& spade.contains("attack speed -3.0, tools [spade]"));
		assertTrue(hoe, hoe.contains("ItemHoe, material EMERALD_HOE (harvest level 3, uses 1800, efficiency 10.0, attack 8.0,") && hoe.contains("tools [hoe]"));
		List<String> materials = Arrays.asList("helmet", "body", "legs", "boots").stream()
				.map(piece -> line(registry, "item muchmorespiderreborn:emerald_armor" + piece).replaceFirst(".*, material ", ""))
				.distinct().collect(Collectors.toList());
		// distinct collapses the four pieces' material text, so a size of 1 means they share one
		// material.
		assertEquals(1, materials.size());
		assertTrue(materials.get(0), materials.get(0).contains("durability 35, protection [10, 9, 10, 8]"));
	}

	@Test
	public void blocksAreRegisteredWithTheirItemsAndSetblockPlacesThem() {
		String registry = server.run("registry");
		assertTrue(registry, line(registry, "block muchmorespiderreborn:corrupted_dirt").contains("material grass, sound ground, hardness 1.0, resistance 20.0"));
		assertTrue(registry, line(registry, "block muchmorespiderreborn:flamenite_block").contains("material rock, sound metal, hardness 4.0, resistance 2.5"));
		assertTrue(registry, line(registry, "item muchmorespiderreborn:corrupted_dirt").contains("block item of muchmorespiderreborn:corrupted_dirt"));
		assertTrue(registry, line(registry, "item muchmorespiderreborn:flamenite_block").contains("block item of muchmorespiderreborn:flamenite_block"));
		server.run("setblock 1 64 2 muchmorespiderreborn:corrupted_dirt", "setblock 1 65 2 muchmorespiderreborn:flamenite_block");
		// The block command prints one id per line, in argument order.
		assertEquals("muchmorespiderreborn:corrupted_dirt\nmuchmorespiderreborn:flamenite_block\n", server.run("block 1 64 2", "block 1 65 2"));
		// Also checks the placed state against the injected block holder fields, not just the
		// printed ids.
		assertEquals(BlockCorruptedDirt.block, server.world.getBlockState(new BlockPos(1, 64, 2)).getBlock());
		assertEquals(BlockFlameniteBlock.block, server.world.getBlockState(new BlockPos(1, 65, 2)).getBlock());
	}

	@Test
	public void everyBlockAndItemOfTheModIsInItsCreativeTab() {
		List<String> entries = Arrays.stream(server.run("registry").split("\n")).filter(l -> l.startsWith("block ") || l.startsWith("item ")).collect(Collectors.toList());
		// The total of block and item lines, so adding or removing any block or item changes this
		// number.
		assertEquals(2 + 22, entries.size());
		for (String entry : entries)
			assertTrue(entry, entry.endsWith(", tab tabtoo_much_spiders_tab)"));
	}
}
