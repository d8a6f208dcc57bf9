// Stand-in: Minecraft's ServerPlayerEntity (class_3222), with PlayerEntity's members.
package net.minecraft;

import java.util.*;

public class class_3222 extends class_1297 {
	public final String name;
	public final class_3244 field_13987 = new class_3244(this);
	public final class_1661 inventory = new class_1661(this);
	public final List<String> shown = new ArrayList<>();

	public class_3222(class_3218 world, String name, double x, double z) {
		super(world, x, 64, z);
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public class_3218 method_51469() { return (class_3218) world; }

	public void method_64398(class_2561 message) { method_7353(message, false); }

	public void method_7353(class_2561 message, boolean overlay) { show((overlay ? "action bar: " : "chat: ") + message); }

	public class_1661 method_31548() { return inventory; }

	/**
	 * This always spawns an item at y + 1.3 with no motion, whereas Minecraft returns null for an
	 * empty stack and throws the item.
	 */
	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		show("drops " + stack);
		class_1542 item = new class_1542(world, x, y + 1.3, z, stack);
		world.method_8649(item);
		return item;
	}

	@Override
	public void method_18799(class_243 velocity) {
		super.method_18799(velocity);
		show("velocity " + velocity);
	}

	public void show(String what) {
		shown.add(what);
		System.out.println(name + " " + what);
	}

	@Override
	public String toString() { return name; }
}
