// Stand-in: Minecraft's SoundEvents (class_3417); a constant stands for its SoundEvent.
package net.minecraft;

public enum class_3417 {
	field_14627("entity.experience_orb.pickup"), field_14865("entity.lightning_bolt.thunder"),
	field_15197("entity.item.pickup");

	private final String id;

	class_3417(String id) { this.id = id; }

	@Override
	public String toString() { return id; }
}
