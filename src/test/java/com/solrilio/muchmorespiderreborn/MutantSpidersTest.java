/*
 * Strikes a spider with lightning and checks that it is replaced by exactly one mutant of the
 * expected class. The mutant must keep the spider's position and its two rotation values, and have
 * its own full health. strike handles the placing, the strike and these shared checks, and each
 * test adds the health its mutant must start with.
 */
package com.solrilio.muchmorespiderreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.solrilio.muchmorespiderreborn.entity.EntityMutantThunderSpider;
import com.solrilio.muchmorespiderreborn.entity.EntityMutantWitchSpider;

import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class MutantSpidersTest {
	private final StandInServer server = new StandInServer();

	/** Strikes the spider, set at a rotation first, and returns the one mutant of the class it leaves. */
	private EntityLivingBase strike(String spiderName, Class<? extends EntityLivingBase> mutantClass) {
		// The x and z are fractional and the two values set below are non-zero, so a mutant placed
		// at a block centre or left at default values fails the checks.
		Entity spider = server.summon(spiderName, 3.5, 64, -7.25);
		spider.field_70177_z = 135.0F;
		spider.field_70125_A = -20.0F;
		server.run("lightning " + spider.getEntityId());
		// The struck spider must be both marked dead and gone from the world's entity list
		// straight after the strike.
		assertTrue(spider.isDead());
		assertFalse(server.world.getEntities().contains(spider));
		List<Entity> mutants = server.world.getEntities().stream().filter(mutantClass::isInstance).collect(Collectors.toList());
		assertEquals(1, mutants.size());
		EntityLivingBase mutant = (EntityLivingBase) mutants.get(0);
		assertEquals(3.5, mutant.field_70165_t, 0);
		assertEquals(64, mutant.field_70163_u, 0);
		assertEquals(-7.25, mutant.field_70161_v, 0);
		assertEquals(135.0F, mutant.field_70177_z, 0);
		assertEquals(-20.0F, mutant.field_70125_A, 0);
		return mutant;
	}

	@Test
	public void lightningTurnsAThunderSpiderIntoAMutantThunderSpider() {
		EntityLivingBase mutant = strike("thunder_spider", EntityMutantThunderSpider.EntityCustom.class);
		// Current and max health are both 460, so it spawns full.
		assertEquals(460, mutant.getHealth(), 0);
		assertEquals(460, mutant.getMaxHealth(), 0);
	}

	@Test
	public void lightningTurnsAWitchSpiderIntoAMutantWitchSpider() {
		EntityLivingBase mutant = strike("witch_spider", EntityMutantWitchSpider.EntityCustom.class);
		// The witch mutant also spawns full, at 500.
		assertEquals(500, mutant.getHealth(), 0);
		assertEquals(500, mutant.getMaxHealth(), 0);
	}
}
