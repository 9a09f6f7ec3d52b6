// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.potion;

public class PotionEffect {
	private final Potion potion;
	private int duration;
	private final int amplifier;

	public PotionEffect(Potion potion, int duration) {
		this(potion, duration, 0);
	}

	public PotionEffect(Potion potion, int duration, int amplifier) {
		this.potion = potion;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/** getPotion */
	public Potion func_188419_a() {
		return potion;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	/** Counts one tick down; false once it has run out. */
	public boolean tick() {
		return --duration > 0;
	}

	@Override
	public String toString() {
		return potion + " amplifier " + amplifier + ", " + duration + " ticks";
	}
}
