// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
	public static final Potion field_76424_c = new Potion("speed");
	public static final Potion field_76421_d = new Potion("slowness");
	public static final Potion field_76419_f = new Potion("mining_fatigue");
	public static final Potion field_76420_g = new Potion("strength");
	public static final Potion field_76430_j = new Potion("jump_boost");
	public static final Potion field_76431_k = new Potion("nausea");
	public static final Potion field_76428_l = new Potion("regeneration");
	public static final Potion field_76429_m = new Potion("resistance");
	public static final Potion field_76426_n = new Potion("fire_resistance");
	public static final Potion field_76427_o = new Potion("water_breathing");
	public static final Potion field_76441_p = new Potion("invisibility");
	public static final Potion field_76439_r = new Potion("night_vision");
	public static final Potion field_76438_s = new Potion("hunger");
	public static final Potion field_76437_t = new Potion("weakness");
	public static final Potion field_76436_u = new Potion("poison");
	public static final Potion field_82731_v = new Potion("wither");
	public static final Potion field_76433_i = new Potion("instant_damage");
}
