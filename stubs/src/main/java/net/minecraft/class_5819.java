// Stand-in: Minecraft's Random (class_5819), backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random = new Random();

	public int method_43048(int bound) { return random.nextInt(bound); }

	public double method_43058() { return random.nextDouble(); }

	public float method_43057() { return random.nextFloat(); }
}
