// Stand-in: Minecraft's PlayerInventory (class_1661).
package net.minecraft;

public class class_1661 {
	public final class_1799[] slots = new class_1799[36];
	private final class_3222 player;

	public class_1661(class_3222 player) { this.player = player; }

	public boolean method_7394(class_1799 stack) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = stack;
				player.show("receives " + stack);
				return true;
			}
		}
		return false;
	}
}
