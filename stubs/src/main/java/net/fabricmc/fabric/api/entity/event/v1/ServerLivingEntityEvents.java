// Stand-in for Fabric API's ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;

public final class ServerLivingEntityEvents {
	public static final Event<AfterDeath> AFTER_DEATH = new Event<>(AfterDeath.class);

	public interface AfterDeath {
		/**
		 * Damage source is untyped Object here.
		 */
		void afterDeath(class_1297 entity, Object damageSource);
	}
}
