// Stand-in: Minecraft's World (class_1937), with the players in it; client-side unless a ServerWorld.
package net.minecraft;

import java.util.*;

public class class_1937 {
	public static final class_2960 field_25179 = new class_2960("minecraft", "overworld");
	public final class_2960 key;
	public final int bottomY, topY;
	public final class_2784 border;
	public final Map<class_2338, class_2248> blocks = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<class_3222> players = new ArrayList<>();
	public class_5819 random = new class_5819();
	private int blocksSet;

	public class_1937(class_2960 key, int bottomY, int topY) {
		this.key = key;
		this.bottomY = bottomY;
		this.topY = topY;
		border = new class_2784(key.toString());
	}

	public boolean method_8608() { return !(this instanceof class_3218); }

	public class_5819 method_8409() { return random; }

	public class_2960 method_27983() { return key; }

	public class_2784 method_8621() { return border; }

	public int method_31607() { return bottomY; }

	public int method_31600() { return topY; }

	/**
	 * This always returns true, whereas Minecraft returns false outside the height limits or when
	 * the state is unchanged.
	 */
	public boolean method_8652(class_2338 pos, class_2248 state, int flags) {
		blocks.put(pos, state);
		blocksSet++;
		return true;
	}

	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		System.out.println(key + " spawns " + entity + " at " + new class_243(entity.x, entity.y, entity.z));
		return true;
	}

	/**
	 * Every player in the world hears the sound, including the source, with no distance limit,
	 * unlike Minecraft's server world.
	 */
	public void method_43128(class_1297 source, double x, double y, double z, class_3417 sound, class_3419 category,
			float volume, float pitch) {
		players.forEach(p -> p.show("hears " + sound + ", volume " + volume + ", pitch " + pitch));
	}

	/** One line for the blocks set since the last call. */
	public void reportBlocks() {
		if (blocksSet > 0) {
			System.out.println(key + ": " + blocksSet + " blocks set");
		}
		blocksSet = 0;
	}
}
