// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
	public static final DamageSource field_76369_e = new DamageSource("drown");
	public static final DamageSource MAGIC = new DamageSource("magic").setMagicDamage();
	public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt");
	public final String damageType;
	private boolean magic;

	public DamageSource(String damageType) {
		this.damageType = damageType;
	}

	public DamageSource setMagicDamage() {
		magic = true;
		return this;
	}

	/** causeMobDamage */
	public static DamageSource func_76358_a(EntityLivingBase mob) {
		return new EntityDamageSource("mob", mob);
	}

	/** getTrueSource */
	public Entity func_76346_g() {
		return null;
	}

	/** isMagicDamage */
	public boolean func_82725_o() {
		return magic;
	}
}
