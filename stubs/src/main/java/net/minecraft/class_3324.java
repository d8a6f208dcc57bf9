// Stand-in: Minecraft's PlayerManager (class_3324).
package net.minecraft;

import java.util.*;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();

	public List<class_3222> method_14571() { return players; }

	/**
	 * Skips vanilla's server-log line.
	 */
	public void method_43514(class_2561 message, boolean overlay) { players.forEach(p -> p.method_7353(message, overlay)); }
}
