// Stand-in: Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.nio.file.Path;

public class class_3218 extends class_1937 {
	private final class_26 states;

	public class_3218(class_2960 key, int bottomY, int topY, Path dataFolder) {
		super(key, bottomY, topY);
		states = new class_26(dataFolder);
	}

	public class_26 method_17983() { return states; }
}
