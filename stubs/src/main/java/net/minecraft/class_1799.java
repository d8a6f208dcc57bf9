// Stand-in: Minecraft's ItemStack (class_1799).
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
	public final class_1792 item;
	public int count;

	public class_1799(class_1792 item) { this(item, 1); }

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

	/**
	 * The name comes from the id path, not from Minecraft's translatable name.
	 */
	public class_2561 method_7964() {
		return class_2561.method_43470(class_7923.field_41178.method_10221(item).method_12832().replace('_', ' '));
	}

	@Override
	public String toString() { return class_7923.field_41178.method_10221(item) + " x" + count; }
}
