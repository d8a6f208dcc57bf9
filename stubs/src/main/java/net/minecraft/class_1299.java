// Stand-in: Minecraft's EntityType (class_1299).
package net.minecraft;

import java.util.*;

public class class_1299<T extends class_1297> {
	public static final Map<String, class_1299<?>> BY_ID = new HashMap<>();
	public static final class_1299<class_1297> field_6085 = new class_1299<>("cow"), field_6132 = new class_1299<>("chicken"),
			field_6093 = new class_1299<>("pig"), field_6115 = new class_1299<>("sheep"), field_6140 = new class_1299<>("rabbit"),
			field_6139 = new class_1299<>("horse"), field_6051 = new class_1299<>("zombie"),
			field_6137 = new class_1299<>("skeleton"), field_6046 = new class_1299<>("creeper"),
			field_6079 = new class_1299<>("spider"), field_6091 = new class_1299<>("enderman"),
			field_6145 = new class_1299<>("witch"), field_6078 = new class_1299<>("phantom");
	private final String id;

	private class_1299(String id) {
		this.id = id;
		BY_ID.put(id, this);
	}

	/**
	 * This always spawns and returns the mob, whereas Minecraft's returns null when the entity
	 * can't be created.
	 */
	@SuppressWarnings("unchecked")
	public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
		class_1297 mob = new class_1297(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		mob.type = this;
		world.method_8649(mob);
		return (T) mob;
	}

	@Override
	public String toString() { return id; }
}
