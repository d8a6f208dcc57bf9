// Stand-in: Minecraft's ItemEntity (class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
	public final class_1799 stack;
	public int pickupDelay;

	/**
	 * There is no random starting velocity, unlike Minecraft's ItemEntity.
	 */
	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(world, x, y, z);
		this.stack = stack;
	}

	public void method_6982(int pickupDelay) { this.pickupDelay = pickupDelay; }

	@Override
	public String toString() { return "item " + stack; }
}
