// Stand-in: Minecraft's ServerPlayNetworkHandler (class_3244).
package net.minecraft;

/**
 * Prints each packet through the player's show method instead of sending it over a network
 * connection, as Minecraft's handler does.
 */
public record class_3244(class_3222 method_32311) {
	public void method_14364(class_2596 packet) { method_32311.show(packet.toString()); }
}
