// Stand-in: Minecraft's Item (class_1792).
package net.minecraft;

public class class_1792 {
	private final int maxCount;

	public class_1792(int maxCount) { this.maxCount = maxCount; }

	public int method_7882() { return maxCount; }
}
