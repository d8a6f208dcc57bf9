// Stand-in: Minecraft's Formatting (class_124).
package net.minecraft;

public enum class_124 {
	field_1061("red"), field_1054("yellow"), field_1065("gold"), field_1067("bold"), field_1060("green"),
	field_1068("white"), field_1080("gray"), field_1076("light_purple");

	private final String id;

	class_124(String id) { this.id = id; }

	/**
	 * This gives the name, whereas Minecraft's Formatting gives its § code.
	 */
	@Override
	public String toString() { return id; }
}
