// Stand-in: Minecraft's Entity (class_1297), with LivingEntity's members: a mob of a type, or else.
package net.minecraft;

import java.util.*;

public class class_1297 {
	public final class_1937 world;
	public class_1299<?> type;
	public final List<class_1293> effects = new ArrayList<>();
	public double x, y, z;
	public class_243 velocity = new class_243(0, 0, 0);
	public boolean field_6037, alive = true, spectator;
	public class_5819 random = new class_5819();
	public UUID uuid = UUID.randomUUID();

	public class_1297(class_1937 world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_1937 method_73183() { return world; }

	public class_5819 method_59922() { return random; }

	public UUID method_5667() { return uuid; }

	public boolean method_5805() { return alive; }

	public boolean method_7325() { return spectator; }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }

	public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public class_243 method_18798() { return velocity; }

	public void method_18799(class_243 velocity) { this.velocity = velocity; }

	public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

	/**
	 * This always adds the effect and returns true, whereas Minecraft's can refuse an effect or
	 * merge it into an existing one.
	 */
	public boolean method_6092(class_1293 effect) {
		effects.add(effect);
		System.out.println(this + " gets " + effect);
		return true;
	}

	@Override
	public String toString() { return String.valueOf(type); }
}
