/*
 * Runs the mod's per-tick and on-kill procedures through live mobs. It covers the effects the
 * assassin spider, mecha soldier and nether hero keep on themselves, how the assassin's prey
 * vanishes, and the error path when a procedure gets no entity. Each test gets its own server
 * through the instance field.
 */
package com.solrilio.muchmorespiderreborn;

import static com.solrilio.muchmorespiderreborn.StandInServer.assertEffect;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import com.solrilio.muchmorespiderreborn.procedure.ProcedureMechaSoldierOnEntityTickUpdate;

import org.junit.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;

public class ProceduresTest {
	private final StandInServer server = new StandInServer();

	@Test
	public void assassinSpiderIsInvisibleFromItsFirstTickOn() {
		// The entity name is spelled as it is registered.
		EntityLivingBase spider = server.summon("assasin_spider", 0, 64, 0);
		server.tick(1);
		assertTrue(spider.func_70644_a(MobEffects.field_76441_p));
		// Invisibility must still be there 30 ticks later.
		server.tick(30);
		assertTrue(spider.func_70644_a(MobEffects.field_76441_p));
	}

	@Test
	public void whatAnAssassinSpiderKillsVanishesAtOnceWhileOtherDeadLieTwentyTicks() {
		server.summon("assasin_spider", 0, 64, 0);
		EntityLivingBase prey = server.summon("villager", 1, 64, 0);
		EntityLivingBase other = server.summon("villager", 40, 64, 0);
		// The prey, 1 block away, is left on 1 health. The other villager, 40 blocks away, dies
		// outright from 100 damage, so its death timer starts now.
		server.run("hurt " + prey.getEntityId() + " 19", "hurt " + other.getEntityId() + " 100");
		int ticks = 0;
		// Ticks until the spider's hit kills the prey, at most 19 times. ticks records how many
		// ticks were used.
		for (; prey.getHealth() > 0 && ticks < 19; ticks++)
			server.tick(1);
		assertTrue(prey.getHealth() <= 0);
		assertTrue(prey.isDead());
		assertFalse(server.world.getEntities().contains(prey));
		// The trailing space keeps id 1 from matching #12.
		assertFalse(server.run("list").contains("#" + prey.getEntityId() + " "));
		// Brings the other villager to 19 ticks since death, for example 2 loop ticks and then 17
		// here. It must still be listed at that point.
		server.tick(19 - ticks);
		assertTrue(server.run("list").contains("#" + other.getEntityId() + " minecraft:villager"));
		// The 20th tick removes it.
		server.tick(1);
		assertFalse(server.world.getEntities().contains(other));
	}

	@Test
	public void mechaSoldierCarriesItsSetEffectsRenewedEachTick() {
		EntityLivingBase soldier = server.summon("mecha_soldier", 0, 64, 0);
		// Fifteen ticks outlast the 10 passed for the short effects, so the checks hold only if
		// those effects are set again on every tick.
		for (int tick = 0; tick < 15; tick++) {
			server.tick(1);
			assertEffect(soldier, MobEffects.field_76424_c, 5, 10);
			assertEffect(soldier, MobEffects.field_76430_j, 4, 10);
			assertEffect(soldier, MobEffects.field_76439_r, 10, 400);
		}
	}

	@Test
	public void netherHeroCarriesItsSetEffectsRenewedEachTick() {
		EntityLivingBase hero = server.summon("nether_hero", 0, 64, 0);
		for (int tick = 0; tick < 15; tick++) {
			server.tick(1);
			assertEffect(hero, MobEffects.field_76426_n, 2, 10);
			assertEffect(hero, MobEffects.field_76424_c, 4, 10);
			assertEffect(hero, MobEffects.field_76430_j, 3, 10);
			assertEffect(hero, MobEffects.field_76429_m, 2, 10);
		}
	}

	@Test
	public void procedureWithoutItsEntityReportsTheMissingDependencyAndDoesNothing() {
		EntityLivingBase soldier = server.summon("mecha_soldier", 0, 64, 0);
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream original = System.err;
		// Autoflush makes sure the procedure's message is in the buffer when it is read.
		System.setErr(new PrintStream(err, true));
		try {
			// An empty map has no entity entry.
			ProcedureMechaSoldierOnEntityTickUpdate.executeProcedure(new HashMap<>());
		} finally {
			// The finally block restores the real stderr even if the call throws, so later tests
			// print normally.
			System.setErr(original);
		}
		assertTrue(err.toString(), err.toString().contains("Failed to load dependency entity for procedure MechaSoldierOnEntityTickUpdate!"));
		// No tick has run, so an empty effect list also shows that the failed call applied
		// nothing.
		assertTrue(soldier.getActivePotionEffects().isEmpty());
	}
}
