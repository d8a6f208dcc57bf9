// Stand-in: Minecraft's StatusEffects (class_1294); a constant stands for its StatusEffect.
package net.minecraft;

public enum class_1294 {
	field_5904("speed"), field_5913("jump_boost"), field_5910("strength"), field_5917("haste"),
	field_5905("invisibility"), field_5911("weakness"), field_5899("poison"), field_5912("glowing"),
	field_5902("levitation");

	private final String id;

	class_1294(String id) { this.id = id; }

	@Override
	public String toString() { return id; }
}
