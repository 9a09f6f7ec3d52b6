package com.solrilio.muchmorespiderreborn;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.standin.ModLoader;
import net.minecraftforge.fml.standin.ServerConsole;

/**
 * The mod booted once per test JVM through the stand-in loader, and a fresh world with its console
 * for each test.
 */
public class StandInServer {
	private static ModLoader loader;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	public final World world = new World(false);
	public final ServerConsole console;

	/**
	 * Booted once per JVM: the side of the first call wins, and later calls get the same loader
	 * whatever side they pass.
	 */
	public static ModLoader boot(Side side) {
		if (loader == null)
			loader = ModLoader.boot(side);
		return loader;
	}

	public StandInServer() {
		console = new ServerConsole(boot(Side.SERVER), world, new PrintStream(output, true));
	}

	/** Runs console lines and returns what they printed. */
	public String run(String... lines) {
		// The buffer keeps everything printed before, so only text past this mark belongs to these
		// lines.
		int from = output.size();
		for (String line : lines)
			console.run(line);
		return output.toString().substring(from);
	}

	/** Summons a mod mob by its short name, or a vanilla one, as the console does. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> T summon(String name, double x, double y, double z) {
		// Only these four whole names stay vanilla; any other gets the mod's domain, so "x" is
		// summoned as "muchmorespiderreborn:x".
		return (T) console.summon(name.matches("player|villager|iron_golem|creeper") ? name : "muchmorespiderreborn:" + name, x, y, z);
	}

	public static PotionEffect effect(EntityLivingBase living, Potion potion) {
		for (PotionEffect effect : living.getActivePotionEffects())
			if (effect.func_188419_a() == potion)
				return effect;
		throw new AssertionError(potion + " not active on " + living.describe());
	}

	public static void assertEffect(EntityLivingBase living, Potion potion, int amplifier, int ticks) {
		PotionEffect effect = effect(living, potion);
		assertEquals(potion.toString(), amplifier, effect.getAmplifier());
		assertEquals(potion.toString(), ticks, effect.getDuration());
	}

	public void tick(int ticks) {
		run("tick " + ticks);
	}
}
