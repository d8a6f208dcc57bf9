// Stand-in: Minecraft's PlayerInventory (class_1661).
package net.minecraft;

public class class_1661 {
	public final class_1799[] slots = new class_1799[36];
	private final class_3222 player;

	public class_1661(class_3222 player) { this.player = player; }

	public boolean method_7394(class_1799 stack) {
		int count = stack.count;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
				if (pass == 1 && slots[i] == null) {
					slots[i] = new class_1799(stack.item, 0);
				}
				// Stacks match on the item alone, whereas Minecraft also requires equal
				// components.
				if (slots[i] != null && slots[i].item == stack.item) {
					int moved = Math.min(stack.count, stack.item.method_7882() - slots[i].count);
					slots[i].count += moved;
					stack.count -= moved;
				}
			}
		}
		if (stack.count == count) {
			return false;
		}
		player.show("receives " + new class_1799(stack.item, count - stack.count));
		return true;
	}
}
