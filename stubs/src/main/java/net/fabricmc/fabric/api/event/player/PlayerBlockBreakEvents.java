// Stand-in for Fabric API's PlayerBlockBreakEvents.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public final class PlayerBlockBreakEvents {
	public static final Event<After> AFTER = new Event<>(After.class);

	public interface After {
		/**
		 * Block entity is untyped Object here.
		 */
		void afterBlockBreak(class_1937 world, class_3222 player, class_2338 pos, class_2248 state, Object blockEntity);
	}
}
