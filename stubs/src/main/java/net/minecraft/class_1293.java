// Stand-in: Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public record class_1293(class_1294 effect, int duration, int amplifier) {
	@Override
	public String toString() { return effect + " for " + duration + " ticks, amplifier " + amplifier; }
}
