// Stand-in: Minecraft's ArrowEntity (class_1667).
package net.minecraft;

public class class_1667 extends class_1297 {
	public double damage = 2;

	/**
	 * Both stacks are ignored, whereas Minecraft's arrow keeps them.
	 */
	public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 shotFrom) {
		super(world, x, y, z);
	}

	public void method_7438(double damage) { this.damage = damage; }

	@Override
	public String toString() { return "arrow, velocity " + velocity + ", damage " + damage; }
}
