/*
 * Runs each melee spider in a StandInServer world and checks what one swing at a nearby player
 * leaves behind: the block at the spider's feet, the player's effects, fire and health, and the
 * effects the spider gives itself. The helpers fix one layout, so the tests read the same foot
 * block and hit the same target. water() lets a test see what the spider puts in place of water at
 * its feet. Random results are checked as bounds plus a whole-step rule, not as exact values.
 */
package com.solrilio.muchmorespiderreborn;

import static com.solrilio.muchmorespiderreborn.StandInServer.assertEffect;
import static com.solrilio.muchmorespiderreborn.StandInServer.effect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.util.math.BlockPos;

/**
 * The melee spiders as the game runs them: a spider at 0.5 64 0.5 swings at the player summoned
 * 1 block away (summoned first, so the player's own tick runs before the swing and what the swing
 * gave is read untouched); water set at the spider's feet is block 0 64 0.
 */
public class MeleeSpidersTest {
	/**
	 * JUnit builds a new test instance for each test method, so each test gets a fresh server and
	 * no blocks or mobs carry over.
	 */
	private final StandInServer server = new StandInServer();

	private EntityLivingBase player() {
		return server.summon("player", 1.5, 64, 0.5);
	}

	private EntityLivingBase spider(String name) {
		return server.summon(name, 0.5, 64, 0.5);
	}

	/**
	 * The spider's spawn point 0.5 64 0.5 floors to this block.
	 */
	private Block feet() {
		return server.world.getBlockState(new BlockPos(0, 64, 0)).getBlock();
	}

	private void water() {
		// The spider only reacts during a tick, so a tick is run before the block is read.
		server.run("setblock 0 64 0 minecraft:water", "tick 1");
	}

	/**
	 * The entity must already have the effect. The potion's string form labels a failure.
	 */
	private static void assertAmplifier(EntityLivingBase living, Potion potion, int amplifier) {
		assertEquals(potion.toString(), amplifier, effect(living, potion).getAmplifier());
	}

	// Spiders that place a block at their feet on a hit and another in water

	@Test
	public void forestSpiderHitWebsItsSpotAndPoisonsAndSlowsTheTarget() {
		EntityLivingBase target = player();
		spider("forest_spider");
		server.tick(1);
		// One tick is enough for the spider 1 block west to land its swing.
		assertSame(Blocks.field_150321_G, feet());
		assertEffect(target, MobEffects.field_76436_u, 3, 200);
		assertEffect(target, MobEffects.field_76421_d, 3, 200);
		// The player starts on 20, so 16 means this hit dealt exactly 4. A delta of 0 makes the
		// float check exact.
		assertEquals(16, target.getHealth(), 0);
		water();
		// In water the spider puts down a block other than the one its hit placed.
		assertSame(Blocks.field_150346_d, feet());
	}

	@Test
	public void hellSpiderHitLavasItsSpotAndBurnsTheTarget() {
		EntityLivingBase target = player();
		spider("hell_spider");
		server.tick(1);
		assertSame(Blocks.field_150353_l, feet());
		// The hit sets 200 ticks of fire.
		assertEquals(200, target.getFire());
		water();
		assertSame(Blocks.field_150343_Z, feet());
	}

	@Test
	public void iceSpiderHitIcesItsSpotAndSlowsAndFatiguesTheTarget() {
		EntityLivingBase target = player();
		spider("ice_spider");
		server.tick(1);
		assertSame(Blocks.field_150432_aD, feet());
		assertEffect(target, MobEffects.field_76421_d, 5, 200);
		assertEffect(target, MobEffects.field_76419_f, 5, 200);
		water();
		// Unlike the other spiders, this one leaves the same block in water as after its hit.
		assertSame(Blocks.field_150432_aD, feet());
	}

	@Test
	public void jungleSpiderHitWebsItsSpotAndPoisonsAndNauseatesTheTarget() {
		EntityLivingBase target = player();
		spider("jungle_spider");
		server.tick(1);
		assertSame(Blocks.field_150321_G, feet());
		assertEffect(target, MobEffects.field_76436_u, 3, 200);
		assertEffect(target, MobEffects.field_76431_k, 3, 200);
		water();
		assertSame(Blocks.field_150362_t, feet());
	}

	@Test
	public void jungleAndThunderSpidersAtNegativeCoordinatesSetTheirOwnBlockAndTellClients() {
		// The spider's x of -0.5 floors to block -1, not 0. A position truncated toward zero would
		// land at 0 64 -1 and fail the output check.
		server.summon("player", -1.5, 64, -0.5);
		server.summon("jungle_spider", -0.5, 64, -0.5);
		String output = server.run("tick 1");
		// Flags 3 in the echoed line means the block change both updated neighbours and was sent
		// to clients.
		assertTrue(output, output.contains("block minecraft:web set at -1 64 -1 (flags 3)"));
		output = server.run("setblock -1 64 -1 minecraft:water", "tick 1");
		assertTrue(output, output.contains("block minecraft:leaves set at -1 64 -1 (flags 3)"));
		// This pair stands at z -20.5, which floors to -21, so the thunder spider's block is read
		// at -1 64 -21.
		server.summon("player", -1.5, 64, -20.5);
		server.summon("thunder_spider", -0.5, 64, -20.5);
		server.tick(1);
		// It places the same block constant as the nether spider.
		assertSame(Blocks.field_150480_ab, server.world.getBlockState(new BlockPos(-1, 64, -21)).getBlock());
	}

	@Test
	public void netherSpiderHitFiresItsSpotAndBurnsTheTarget() {
		EntityLivingBase target = player();
		spider("nether_spider");
		server.tick(1);
		assertSame(Blocks.field_150480_ab, feet());
		assertEquals(200, target.getFire());
		water();
		assertSame(Blocks.field_150347_e, feet());
	}

	@Test
	public void witherSpiderHitWithersTheTargetAndInWaterPlacesNetherrack() {
		EntityLivingBase target = player();
		spider("wither_spider");
		server.tick(1);
		assertEffect(target, MobEffects.field_82731_v, 0, 200);
		water();
		assertSame(Blocks.field_150424_aL, feet());
	}

	@Test
	public void hellSpiderOutOfWaterPlacesNothing() {
		// Its water check runs in onEntityUpdate, before the AI, so the hit test's lava would hide
		// a wrong one; alone, nothing may appear at its feet.
		spider("hell_spider");
		// With no player present, no swing happens, so any block here could only come from the
		// water check.
		server.tick(2);
		assertSame(Blocks.AIR, feet());
	}

	// Spiders with effects of their own

	@Test
	public void quartzSpiderIsAlwaysFastAndItsHitBurnsTheTarget() {
		EntityLivingBase target = player();
		EntityLivingBase spider = spider("quartz_spider");
		server.tick(1);
		assertAmplifier(spider, MobEffects.field_76424_c, 2);
		assertEquals(200, target.getFire());
	}

	@Test
	public void thunderSpiderIsAlwaysStrongRegeneratingAndResistantHurtsInWaterAndItsHitFiresAndBurns() {
		EntityLivingBase target = player();
		EntityLivingBase spider = spider("thunder_spider");
		server.tick(1);
		assertAmplifier(spider, MobEffects.field_76420_g, 2);
		assertAmplifier(spider, MobEffects.field_76428_l, 2);
		assertAmplifier(spider, MobEffects.field_76429_m, 2);
		assertSame(Blocks.field_150480_ab, feet());
		assertEquals(200, target.getFire());
		// An exact reading after one tick. The water loop below compares against it.
		assertEquals(230, spider.getHealth(), 0);
		float before = spider.getHealth();
		// Each pass sets water again and ticks once. Health must fall on each of the three ticks,
		// so harm that lands only on the first tick fails. describe() prints the spider's state on
		// failure.
		for (int tick = 0; tick < 3; tick++) {
			water();
			assertTrue("tick " + tick + ": " + spider.describe(), spider.getHealth() < before);
			before = spider.getHealth();
		}
	}

	@Test
	public void vampireSpiderIsAlwaysFastAndItsHitHealsIt() {
		player();
		EntityLivingBase spider = spider("vampire_spider");
		// With 40 left after 20 damage, the hit below can be measured from a known value.
		assertTrue(server.run("hurt " + spider.getEntityId() + " 20").contains("hurt: true"));
		assertEquals(40, spider.getHealth(), 0);
		server.tick(1);
		// The one hit takes health from 40 to 45, a heal of 5.
		assertEquals(45, spider.getHealth(), 0);
		assertAmplifier(spider, MobEffects.field_76424_c, 2);
	}

	@Test
	public void waterSpiderOnFirePlacesWaterRegeneratesInItAndItsHitSlowsTheTarget() {
		EntityLivingBase target = player();
		EntityLivingBase spider = spider("water_spider");
		// Setting the spider on fire before the tick makes it both swing at the player and put
		// water where it stands during that one tick.
		server.run("fire " + spider.getEntityId() + " 5", "tick 1");
		assertEffect(target, MobEffects.field_76421_d, 5, 200);
		assertSame(Blocks.field_150355_j, feet());
		// The water appeared only this tick, so the effect must not be there yet. It must appear
		// after one more tick spent standing in the water.
		assertFalse(spider.func_70644_a(MobEffects.field_76428_l));
		server.tick(1);
		assertAmplifier(spider, MobEffects.field_76428_l, 5);
	}

	@Test
	public void windSpiderIsAlwaysFastAndResistantAndItsHitHurtsLiftsSlowsAndNauseatesWithAGolemSound() {
		EntityLivingBase target = player();
		EntityLivingBase spider = spider("wind_spider");
		String output = server.run("tick 1");
		assertAmplifier(spider, MobEffects.field_76424_c, 2);
		assertAmplifier(spider, MobEffects.field_76429_m, 2);
		// Damage is measured from the player's starting 20.
		float damage = 20 - target.getHealth();
		// Allowed damage is 1.5 plus a whole number, up to 50.5. 1.5, 2.5 and 50.5 pass, but 2.0
		// fails because (2.0 - 1.5) % 1 is 0.5.
		assertTrue("damage " + damage, damage >= 1.5F && damage <= 50.5F && (damage - 1.5F) % 1 == 0);
		// The hit must leave exactly 2.0 in the target's field_70181_x.
		assertEquals(2.0, target.field_70181_x, 1e-6);
		assertEffect(target, MobEffects.field_76421_d, 0, 500);
		assertEffect(target, MobEffects.field_76431_k, 0, 500);
		// The tick output names the sound together with the spider's id.
		assertTrue(output, output.contains("sound entity.irongolem.attack by #" + spider.getEntityId()));
	}

	@Test
	public void zombieSpiderIsAlwaysStrongStarvesAndSlowsTheTargetAndHealsOnKillingAMob() {
		EntityLivingBase target = player();
		// The creeper stands 1 block west and the player 1 block east, so both are next to the
		// spider.
		Entity creeper = server.summon("creeper", -0.5, 64, 0.5);
		EntityLivingBase spider = spider("zombie_spider");
		float health = spider.getMaxHealth();
		// Max health is random but whole, from 20 to 59, and the spider spawns at full health.
		assertTrue("health " + health, health >= 20 && health <= 59 && health % 1 == 0);
		assertEquals(health, spider.getHealth(), 0);
		server.tick(1);
		assertAmplifier(spider, MobEffects.field_76420_g, 2);
		assertEffect(target, MobEffects.field_76438_s, 3, 200);
		assertEffect(target, MobEffects.field_76421_d, 3, 200);
		// The hit deals a whole amount from 4 to 13, measured from the player's 20.
		float attack = 20 - target.getHealth();
		assertTrue("attack " + attack, attack >= 4 && attack <= 13 && attack % 1 == 0);
		// The creeper hurts it, it fights back until the creeper dies, then heals 2.
		server.run("hurt " + spider.getEntityId() + " 10 " + creeper.getEntityId(), "tick 130");
		assertFalse(server.world.getEntities().contains(creeper));
		// 10 damage from the creeper plus a 2 heal on the kill gives max - 8. For example, a max
		// of 40 drops to 30 and then rises to 32.
		assertEquals(health - 8, spider.getHealth(), 0);
	}

	@Test
	public void zombieSpiderKillingANonMobDoesNotHeal() {
		EntityLivingBase villager = server.summon("villager", 1.5, 64, 0.5);
		EntityLivingBase spider = spider("zombie_spider");
		// The villager is left on 1 health, so the spider's first swing kills it. The 10 damage to
		// the spider, given with no source, fixes the baseline for checking that no heal follows.
		server.run("hurt " + villager.getEntityId() + " 19", "hurt " + spider.getEntityId() + " 10", "tick 1");
		assertFalse(villager.func_70089_S());
		// Exactly max - 10: killing the villager added nothing.
		assertEquals(spider.getMaxHealth() - 10, spider.getHealth(), 0);
	}

	@Test
	public void dragonSpiderHas350HealthAndItsLandedHitBurnsTheTargetAndShootsASmallFireball() {
		EntityLivingBase target = player();
		EntityLivingBase spider = spider("dragon_spider");
		// It spawns at its full 350.
		assertEquals(350, spider.getMaxHealth(), 0);
		assertEquals(350, spider.getHealth(), 0);
		server.tick(1);
		// 20 - 10: the landed hit deals 10.
		assertEquals(10, target.getHealth(), 0);
		assertEquals(200, target.getFire());
		EntitySmallFireball fireball = null;
		// Keeps the last small fireball found. The list output labels the failure if there is
		// none.
		for (Entity entity : server.world.getEntities())
			if (entity instanceof EntitySmallFireball)
				fireball = (EntitySmallFireball) entity;
		assertNotNull(server.run("list"), fireball);
		assertSame(spider, fireball.shootingEntity);
	}

	@Test
	public void dragonSpiderHitThatKillsNeitherBurnsNorShoots() {
		EntityLivingBase target = player();
		spider("dragon_spider");
		// 15 damage first leaves the player on 5, so the 10-point hit takes it to -5 and kills it.
		server.run("hurt " + target.getEntityId() + " 15", "tick 1");
		assertEquals(-5, target.getHealth(), 0);
		// A killing hit sets no fire and leaves no small fireball anywhere in the world.
		assertEquals(0, target.getFire());
		for (Entity entity : server.world.getEntities())
			assertFalse(entity.describe(), entity instanceof EntitySmallFireball);
	}
}
