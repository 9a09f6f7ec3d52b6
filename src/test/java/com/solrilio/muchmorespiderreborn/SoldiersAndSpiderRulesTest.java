/*
 * Checks the rules every registered spider shares, each spider in a fresh world. It then tests the
 * house spider, assassin spider, soldier and nether hero one behaviour at a time. run builds
 * "command id rest" lines for the server. assertTook measures damage as a range from a known
 * starting health, and killAndList kills a mob and returns the list output. Tests that would have
 * a mob swing at the wrong target move part of the setup to a second StandInServer.
 */
package com.solrilio.muchmorespiderreborn;

import static com.solrilio.muchmorespiderreborn.StandInServer.assertEffect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solrilio.muchmorespiderreborn.item.ItemEmeraldArmor;
import com.solrilio.muchmorespiderreborn.item.ItemEmeraldSword;
import com.solrilio.muchmorespiderreborn.item.ItemNetherHeros;
import com.solrilio.muchmorespiderreborn.item.ItemNetherHerosSword;

import org.junit.Test;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * The rules every spider shares, the house spider, the assassin spider and the two soldiers, as
 * the game runs them: the mob at 0.5 64 0.5. A mob it hits is summoned first, so that mob's own
 * tick runs before the hit and what the hit gave is read untouched.
 */
public class SoldiersAndSpiderRulesTest {
	private final StandInServer server = new StandInServer();

	private EntityLivingBase mob(String name) {
		return server.summon(name, 0.5, 64, 0.5);
	}

	/**
	 * rest must begin with a space when not empty. For example, run("hurt", mob, " 1000") sends
	 * "hurt 7 1000" for id 7.
	 */
	private String run(String line, EntityLivingBase mob, String rest) {
		return server.run(line + " " + mob.getEntityId() + rest);
	}

	private static void assertTook(EntityLivingBase living, float from, double least, double most) {
		// For example, a mob that starts on 20 and is left on 9 took 11.
		float taken = from - living.getHealth();
		assertTrue(living.describe() + " took " + taken, taken >= least && taken <= most);
	}

	private static void assertWorn(EntityLivingBase living, EntityEquipmentSlot slot, Item item) {
		assertSame(slot.getName(), item, living.getItemStackFromSlot(slot).func_77973_b());
	}

	private String killAndList(EntityLivingBase mob) {
		run("hurt", mob, " 1000");
		return server.run("list");
	}

	// Every spider

	@Test
	public void everySpiderIsAnArthropodRefusingItsEffectClimbingWallsAndNeverDespawning() {
		int spiders = 0;
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection()) {
			String name = entry.getName();
			// Only names ending in "spider" count, so cyber_spider_bullet is skipped.
			if (!name.endsWith("spider"))
				continue;
			spiders++;
			// Each spider gets a world of its own, so spiders cannot hit or climb one another.
			StandInServer world = new StandInServer();
			EntityLivingBase spider = world.summon(name, 0.5, 64, 0.5);
			assertSame(name, EnumCreatureAttribute.ARTHROPOD, spider.func_70668_bt());
			// Names containing "witch" are checked first, then "wither", and any other spider gets
			// the third constant. A name with both words would use the witch constant.
			Potion refused = name.contains("witch") ? MobEffects.field_76433_i : name.contains("wither") ? MobEffects.field_82731_v : MobEffects.field_76436_u;
			spider.func_70690_d(new PotionEffect(refused, 200, 1));
			// A second effect must still take, which shows the refusal is for one effect and not
			// for all of them.
			spider.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 200, 1));
			assertFalse(name, spider.func_70644_a(refused));
			assertTrue(name, spider.func_70644_a(MobEffects.field_76437_t));
			world.tick(1);
			// In the open it is not climbing. A stone block one east of it makes it climb on the
			// next tick, and clearing the block stops it.
			assertFalse(name, spider.func_70617_f_());
			world.run("setblock 1 64 0 minecraft:stone", "tick 1");
			assertTrue(name, spider.func_70617_f_());
			world.run("setblock 1 64 0 minecraft:air", "tick 1");
			assertFalse(name, spider.func_70617_f_());
			String info = world.run("info " + spider.getEntityId());
			// The info text for the spider must report despawns false.
			assertTrue(name + ": " + info, info.contains(", despawns false\n"));
		}
		// 21 entries end in "spider". Adding or renaming a spider changes this count.
		assertEquals(21, spiders);
	}

	// The house spider

	@Test
	public void houseSpiderIsASlowArmouredCreatureTargetingMobsNotPlayersAndDirtsWater() {
		EntityLiving spider = (EntityLiving) mob("house_spider");
		assertEquals(50, spider.getMaxHealth(), 0);
		assertEquals(50, spider.getHealth(), 0);
		// One attribute must be exactly 10. The other must be absent from the spider, so it
		// returns null.
		assertEquals(10, spider.func_110148_a(SharedMonsterAttributes.field_188791_g).getValue(), 0);
		assertNull(spider.func_110148_a(SharedMonsterAttributes.field_111264_e));
		EntityLivingBase creeper = server.summon("creeper", 10.5, 64, 0.5);
		server.summon("player", 3.5, 64, 0.5);
		// The creeper is 10 blocks away and the player 3. After 3 ticks the spider has the effect
		// on itself and targets the creeper, not the nearer player.
		server.tick(3);
		assertEffect(spider, MobEffects.field_76421_d, 3, 200);
		assertSame(creeper, spider.getAttackTarget());
		server.run("setblock 0 64 0 minecraft:water", "tick 1");
		// In water it places the same block constant as the forest spider.
		assertSame(Blocks.field_150346_d, server.world.getBlockState(new BlockPos(0, 64, 0)).getBlock());
	}

	@Test
	public void houseSpiderCarriesThePlayerThatUsesItAndTurnsAsTheRiderSteers() {
		EntityLivingBase spider = mob("house_spider");
		EntityLivingBase player = server.summon("player", 1.5, 64, 0.5);
		// Using the spider must answer "used: true" and seat the player on it.
		assertTrue(server.run("use " + player.getEntityId() + " " + spider.getEntityId()).contains("used: true"));
		assertSame(spider, player.getRidingEntity());
		// For steer 90 60 1, the first value is copied over, the second arrives halved at 30, and
		// the third sets field_70138_W to 1.0.
		server.run("steer " + player.getEntityId() + " 90 60 1", "tick 1");
		assertEquals(90, spider.field_70177_z, 0);
		assertEquals(30, spider.field_70125_A, 0);
		assertEquals(1.0, spider.field_70138_W, 0);
	}

	@Test
	public void houseSpiderHitPoisonsAndSlowsTheMobForTenSeconds() {
		EntityLivingBase creeper = server.summon("creeper", 2, 64, 0.5);
		mob("house_spider");
		server.tick(1);
		assertTook(creeper, 20, 8, 22);
		assertEffect(creeper, MobEffects.field_76436_u, 3, 200);
		assertEffect(creeper, MobEffects.field_76421_d, 3, 200);
	}

	@Test
	public void houseSpiderBumpHurtsAMobAndSeatsASoldier() {
		EntityLivingBase spider = mob("house_spider");
		// A player that hurt it, out of reach, keeps it from swinging at the creeper it bumps.
		EntityLivingBase player = server.summon("player", 10.5, 64, 0.5);
		// The player hurts it from 10 blocks away and becomes its attacker.
		run("hurt", spider, " 1 " + player.getEntityId());
		// The creeper stands half a block south, overlapping the spider, so contact comes from the
		// bump and not from a swing.
		EntityLivingBase creeper = server.summon("creeper", 0.5, 64, 1);
		server.tick(1);
		// The bump must deal from 8 to 22 damage.
		assertTook(creeper, 20, 8, 22);
		// The soldier gets a world of its own, as it would swing at the creeper.
		StandInServer other = new StandInServer();
		EntityLivingBase carrier = other.summon("house_spider", 0.5, 64, 0.5);
		// Half a block east of the carrier, the soldier is seated after one tick. This is checked
		// from both sides.
		EntityLivingBase soldier = other.summon("soldier", 1, 64, 0.5);
		other.tick(1);
		assertSame(carrier, soldier.getRidingEntity());
		assertTrue(carrier.func_184188_bt().contains(soldier));
	}

	@Test
	public void houseSpiderHealsFiveOnKillingAMobAndDropsSpiderFur() {
		EntityLivingBase spider = mob("house_spider");
		// Health drops from 50 to 30.
		run("hurt", spider, " 20");
		EntityLivingBase creeper = server.summon("creeper", 2, 64, 0.5);
		// The creeper is left on 0.5, so one hit kills it.
		run("hurt", creeper, " 19.5");
		server.tick(1);
		assertTrue(creeper.getHealth() <= 0);
		// 30 + 5 = 35.
		assertEquals(35, spider.getHealth(), 0);
		String list = killAndList(spider);
		assertTrue(list, list.contains("stack 1 muchmorespiderreborn:spider_fur"));
	}

	// The assassin spider

	@Test
	public void assasinSpiderTurnsInvisibleOnTakingATargetAndHungryAndSlowAfterALandedHit() {
		EntityLiving spider = (EntityLiving) mob("assasin_spider");
		EntityLivingBase far = server.summon("player", 10.5, 64, 0.5);
		server.tick(1);
		// The player 10 blocks away is targeted within one tick. Invisibility arrives with the
		// target, and hunger is absent because nothing has been hit yet.
		assertSame(far, spider.getAttackTarget());
		assertEffect(spider, MobEffects.field_76441_p, 3, 200);
		assertFalse(spider.func_70644_a(MobEffects.field_76438_s));
		StandInServer other = new StandInServer();
		EntityLivingBase near = other.summon("player", 1.5, 64, 0.5);
		EntityLivingBase hitter = other.summon("assasin_spider", 0.5, 64, 0.5);
		other.tick(1);
		// The second world gives a hit: the near player drops from 20 to 16, and only then does
		// the hitter gain its two effects.
		assertEquals(16, near.getHealth(), 0);
		assertEffect(hitter, MobEffects.field_76438_s, 3, 200);
		assertEffect(hitter, MobEffects.field_76421_d, 3, 200);
		String info = run("info", spider, "");
		// The info text must show no drop item and these sounds.
		assertTrue(info, info.contains("drop null, ambient entity.spider.ambient, hurt entity.zombie.hurt,"));
		String list = killAndList(spider);
		// Dying leaves no item stack at all.
		assertFalse(list, list.contains(" stack "));
	}

	@Test
	public void assasinSpiderDropsItsTargetWhenTheAIClearsIt() {
		EntityLiving spider = (EntityLiving) mob("assasin_spider");
		EntityLivingBase player = server.summon("player", 10.5, 64, 0.5);
		// Being hurt from range by the player makes the player its target.
		run("hurt", spider, " 1 " + player.getEntityId());
		server.tick(1);
		assertSame(player, spider.getAttackTarget());
		// Passing null must clear the target, which is then read back as null.
		spider.func_70624_b(null);
		assertNull(spider.getAttackTarget());
	}

	// The soldiers

	@Test
	public void netherHeroWearsItsSetAndItsHitLiftsBurnsAndSlowsTheMob() {
		EntityLivingBase creeper = server.summon("creeper", 2.5, 64, 0.5);
		EntityLivingBase hero = mob("nether_hero");
		assertWorn(hero, EntityEquipmentSlot.MAINHAND, ItemNetherHerosSword.item);
		assertWorn(hero, EntityEquipmentSlot.HEAD, ItemNetherHeros.helmet);
		assertWorn(hero, EntityEquipmentSlot.CHEST, ItemNetherHeros.body);
		assertWorn(hero, EntityEquipmentSlot.LEGS, ItemNetherHeros.legs);
		assertWorn(hero, EntityEquipmentSlot.FEET, ItemNetherHeros.boots);
		server.tick(1);
		// The hit must set the creeper's field_70181_x to 0.8, deal from 7.5 to 23.5 damage, set
		// 300 fire ticks and give the effect at 5 for 300.
		assertEquals(0.8, creeper.field_70181_x, 1e-6);
		assertTook(creeper, 20, 7.5, 23.5);
		assertEquals(300, creeper.getFire());
		assertEffect(creeper, MobEffects.field_76421_d, 5, 300);
		String list = killAndList(hero);
		// Its drop is one bread.
		assertTrue(list, list.contains("stack 1 minecraft:bread"));
	}

	@Test
	public void soldierIsNamedAndArmedOnSummoningAndItsHitLiftsAndHurtsTheMob() {
		EntityLivingBase creeper = server.summon("creeper", 1.5, 64, 0.5);
		EntityLivingBase soldier = mob("soldier");
		// The name and the whole set are in place as soon as it is summoned, before any tick.
		assertEquals("Soldier", soldier.getCustomName());
		assertWorn(soldier, EntityEquipmentSlot.MAINHAND, ItemEmeraldSword.item);
		assertWorn(soldier, EntityEquipmentSlot.HEAD, ItemEmeraldArmor.helmet);
		assertWorn(soldier, EntityEquipmentSlot.CHEST, ItemEmeraldArmor.body);
		assertWorn(soldier, EntityEquipmentSlot.LEGS, ItemEmeraldArmor.legs);
		assertWorn(soldier, EntityEquipmentSlot.FEET, ItemEmeraldArmor.boots);
		server.tick(1);
		// The hit must set field_70181_x to 0.35 and deal from 7.5 to 18.5 damage. The soldier
		// drops one emerald.
		assertEquals(0.35, creeper.field_70181_x, 1e-6);
		assertTook(creeper, 20, 7.5, 18.5);
		String list = killAndList(soldier);
		assertTrue(list, list.contains("stack 1 minecraft:emerald"));
	}
}
