/*
 * Summons each ranged mob with a target and runs one tick. It then checks the projectile fired:
 * its class, the shooter it records, and that its horizontal heading points at the target. Several
 * tests then kill the mob and look for its drop in the list output. all and one gather entities of
 * a class from the world, and one fails unless exactly one is found. The witch spider helper
 * builds a fresh server for each throw, so potion choices by distance and by slowness can be
 * compared.
 */
package com.solrilio.muchmorespiderreborn;

import static com.solrilio.muchmorespiderreborn.StandInServer.assertEffect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.solrilio.muchmorespiderreborn.item.ItemCyberSpiderBullet;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicBlaster;
import com.solrilio.muchmorespiderreborn.item.ItemMechanicSoldiers;

import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;

/**
 * The ranged mobs as the game runs them: the shooter at 0.5 64 0.5, its target summoned 6 blocks
 * east and 3 south (6.7 away), so its ranged AI fires on the first tick.
 */
public class RangedMobsTest {
	private final StandInServer server = new StandInServer();

	private EntityLivingBase shooter(String name) {
		return server.summon(name, 0.5, 64, 0.5);
	}

	private EntityLivingBase target(String name) {
		return server.summon(name, 6.5, 64, 3.5);
	}

	/**
	 * Collects instances of the class and its subclasses, in the world's entity order.
	 */
	private <T extends Entity> List<T> all(Class<T> kind) {
		List<T> found = new ArrayList<>();
		for (Entity entity : server.world.getEntities())
			if (kind.isInstance(entity))
				found.add(kind.cast(entity));
		return found;
	}

	private <T extends Entity> T one(Class<T> kind) {
		List<T> found = all(kind);
		// The list output shows what was actually in the world when the count is wrong.
		assertEquals(kind.getSimpleName() + " in " + server.run("list"), 1, found.size());
		return found.get(0);
	}

	/** The shot heads, seen from above, along the line from the shooter to the target. */
	private static void assertAimed(double x, double z, Entity from, Entity to) {
		double dx = to.field_70165_t - from.field_70165_t, dz = to.field_70161_v - from.field_70161_v;
		// A zero cross product means the heading is parallel to the shooter-to-target line. In the
		// standard layout dx is 6 and dz is 3, so a heading of (2, 1) gives 2·3 − 1·6 = 0.
		assertEquals("heading " + x + " " + z, 0, x * dz - z * dx, 1e-6);
		// A positive dot product rules out the reverse heading. (2, 1) gives 15, while (−2, −1)
		// passes the cross check but fails here.
		assertTrue("heading " + x + " " + z, x * dx + z * dz > 0);
	}

	private static void assertAimed(Entity shot, Entity from, Entity to) {
		// Takes the shot's x and z motion as its heading.
		assertAimed(shot.field_70159_w, shot.field_70179_y, from, to);
	}

	private String killAndList(Entity mob) {
		// 1000 damage kills the mob, so its drops show up in the list output.
		server.run("hurt " + mob.getEntityId() + " 1000");
		return server.run("list");
	}

	private static void assertWorn(EntityLivingBase living, EntityEquipmentSlot slot, Item item) {
		// Items are compared by identity, and the slot name labels a failure.
		assertSame(slot.getName(), item, living.getItemStackFromSlot(slot).func_77973_b());
	}

	// Spiders and the soldier that shoot arrows

	@Test
	public void cyberSpiderShootsABulletAtItsTargetWithTwoShotSoundsAndDoesNotBurn() {
		EntityLivingBase spider = shooter("cyber_spider");
		EntityLivingBase target = target("player");
		// The tick output is kept so the sound lines can be counted.
		String tick = server.run("tick 1");
		ItemCyberSpiderBullet.EntityArrowCustom bullet = one(ItemCyberSpiderBullet.EntityArrowCustom.class);
		assertSame(spider, bullet.shootingEntity);
		assertAimed(bullet, spider, target);
		// Counts occurrences of the line. The dots are escaped for the regex, and the space after
		// the id keeps #3 from matching #31. Exactly two are required.
		assertEquals(tick, 2, tick.split("sound entity\\.skeleton\\.shoot by #" + spider.getEntityId() + " ", -1).length - 1);
		// The spider is set burning for 10 and then ticked. Afterwards it must be immune to fire
		// and func_70027_ad must read false.
		server.run("fire " + spider.getEntityId() + " 10", "tick 1");
		assertTrue(spider.isImmuneToFire());
		assertFalse(spider.func_70027_ad());
	}

	@Test
	public void mechaSoldierWearsItsSetAndShootsATippedArrowAtGolemsThenMobs() {
		EntityLiving soldier = (EntityLiving) shooter("mecha_soldier");
		assertWorn(soldier, EntityEquipmentSlot.MAINHAND, ItemMechanicBlaster.item);
		assertWorn(soldier, EntityEquipmentSlot.HEAD, ItemMechanicSoldiers.helmet);
		assertWorn(soldier, EntityEquipmentSlot.CHEST, ItemMechanicSoldiers.body);
		assertWorn(soldier, EntityEquipmentSlot.LEGS, ItemMechanicSoldiers.legs);
		assertWorn(soldier, EntityEquipmentSlot.FEET, ItemMechanicSoldiers.boots);
		// The player is 1 block away, the creeper about 3.6 and the golem about 6.7. The soldier
		// must pick the farthest one, the golem, and not the player.
		EntityLivingBase creeper = server.summon("creeper", 3.5, 64, 1.5);
		EntityLivingBase golem = target("iron_golem");
		server.summon("player", 1.5, 64, 0.5);
		server.tick(1);
		assertSame(golem, soldier.getAttackTarget());
		EntityTippedArrow arrow = one(EntityTippedArrow.class);
		// The arrow must be of the exact class, not a subclass.
		assertSame(EntityTippedArrow.class, arrow.getClass());
		assertSame(soldier, arrow.shootingEntity);
		assertAimed(arrow, soldier, golem);
		// Once the golem is dead, the next tick must switch the soldier to the creeper.
		server.run("hurt " + golem.getEntityId() + " 1000", "tick 1");
		assertSame(creeper, soldier.getAttackTarget());
	}

	@Test
	public void mechaSpiderFiresASnowballAFireballAndAnArrowOfDamage7AtItsTargetAndDropsASpiderEye() {
		EntityLivingBase spider = shooter("mecha_spider");
		EntityLivingBase target = target("player");
		server.tick(1);
		EntitySnowball snowball = one(EntitySnowball.class);
		assertSame(spider, snowball.thrower);
		assertAimed(snowball, spider, target);
		EntitySmallFireball fireball = one(EntitySmallFireball.class);
		assertSame(spider, fireball.shootingEntity);
		// A fireball starts still and is pushed by its acceleration, spread about the aim.
		double dx = target.field_70165_t - spider.field_70165_t, dz = target.field_70161_v - spider.field_70161_v;
		// Because of the spread, only the sign of the acceleration along the aim is checked.
		assertTrue(fireball.describe(), fireball.accelerationX * dx + fireball.accelerationZ * dz > 0);
		EntityArrow arrow = one(EntityArrow.class);
		// The arrow's damage must be exactly 7.
		assertEquals(7, arrow.getDamage(), 0);
		assertAimed(arrow, spider, target);
		String list = killAndList(spider);
		assertTrue(list, list.contains("stack 1 minecraft:spider_eye"));
	}

	@Test
	public void skeletonSpiderHasRandomHealthShootsAnArrowOfDamage4To13AndDropsAnArrow() {
		EntityLivingBase spider = shooter("skeleton_spider");
		// Max health falls from 20 to 69, and the spider spawns full.
		assertTrue(spider.describe(), spider.getMaxHealth() >= 20 && spider.getMaxHealth() <= 69);
		assertEquals(spider.getMaxHealth(), spider.getHealth(), 0);
		EntityLivingBase target = target("player");
		server.tick(1);
		EntityArrow arrow = one(EntityArrow.class);
		// Arrow damage must be from 4 to 13.
		assertTrue(arrow.describe(), arrow.getDamage() >= 4 && arrow.getDamage() <= 13);
		assertAimed(arrow, spider, target);
		String list = killAndList(spider);
		assertTrue(list, list.contains("stack 1 minecraft:arrow"));
	}

	// The witch spider's potions and its own defences

	private PotionType thrownAt(double distance, boolean slowed) {
		// A separate server for each throw keeps earlier potions and effects from carrying over.
		StandInServer world = new StandInServer();
		EntityLivingBase spider = world.summon("witch_spider", 0.5, 64, 0.5);
		EntityLivingBase target = world.summon("player", 0.5 + distance, 64, 0.5);
		if (slowed)
			target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 0));
		world.tick(1);
		List<EntityPotion> potions = new ArrayList<>();
		for (Entity entity : world.world.getEntities())
			if (entity instanceof EntityPotion)
				potions.add((EntityPotion) entity);
		assertEquals(world.run("list"), 1, potions.size());
		ItemStack stack = potions.get(0).getPotion();
		// The thrown stack must hold this item constant. Its potion type is what gets compared.
		assertSame(Items.field_185155_bH, stack.func_77973_b());
		assertAimed(potions.get(0), spider, target);
		return stack.getPotion();
	}

	@Test
	public void witchSpiderThrowsHarmingAndSlownessAtAnUnslowedTarget8OrMoreAway() {
		// The potion type is the same at 5 blocks and at 8 on an already slowed target. Only the
		// unslowed target at 8 gets a different one.
		assertSame(PotionTypes.field_185252_x, thrownAt(5, false));
		assertSame(PotionTypes.field_185246_r, thrownAt(8, false));
		assertSame(PotionTypes.field_185252_x, thrownAt(8, true));
	}

	@Test
	public void witchSpiderBreathesInWaterHealsWhenBurningAndTakes15PercentOfMagic() {
		EntityLivingBase spider = shooter("witch_spider");
		// Water goes into the spider's own block, 0 64 0.
		server.run("setblock 0 64 0 minecraft:water", "tick 1");
		assertEffect(spider, MobEffects.field_76427_o, 4, 100);
		// Water alone must not give the effect that burning gives below.
		assertFalse(spider.func_70644_a(MobEffects.field_76426_n));
		// The water is cleared first, so the spider is out of water when it catches fire.
		server.run("setblock 0 64 0 minecraft:air", "fire " + spider.getEntityId() + " 5", "tick 1");
		assertEffect(spider, MobEffects.field_76426_n, 4, 100);
		assertEffect(spider, MobEffects.field_76428_l, 4, 1000);
		server.run("hurt " + spider.getEntityId() + " 10 magic");
		// 10 magic damage takes only 1.5, that is 15%, off its 250.
		assertEquals(250 - 1.5, spider.getHealth(), 1e-4);
	}
}
