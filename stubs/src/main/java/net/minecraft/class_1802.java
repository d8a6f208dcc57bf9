// Stand-in: Minecraft's Items (class_1802): the items the mod names and a small sample more.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8162 = register("minecraft", "air", 64);
	public static final class_1792 field_8367 = register("minecraft", "enchanted_golden_apple", 64);
	public static final class_1792 field_8107 = register("minecraft", "arrow", 64);

	static {
		for (String item : ("dirt/64 diamond/64 oak_log/64 ender_pearl/16 snowball/16 diamond_sword/1 totem_of_undying/1 "
				+ "command_block/64 bedrock/64 spawner/64 debug_stick/1").split(" ")) {
			register("minecraft", item.split("/")[0], Integer.parseInt(item.split("/")[1]));
		}
		// Also registers a foreign-namespace item, which vanilla Items never does.
		register("othermod", "gizmo", 64);
	}

	public static void bootstrap() {
	}

	private static class_1792 register(String namespace, String path, int maxCount) {
		class_1792 item = new class_1792(maxCount);
		class_7923.field_41178.register(new class_2960(namespace, path), item);
		return item;
	}
}
