// Stand-in: Minecraft's Registry (class_2378).
package net.minecraft;

import java.util.*;

public class class_2378<T> implements Iterable<T> {
	private final Map<T, class_2960> ids = new LinkedHashMap<>();

	/**
	 * Duplicates overwrite silently; vanilla rejects them.
	 */
	public void register(class_2960 id, T value) { ids.put(value, id); }

	public class_2960 method_10221(T value) { return ids.get(value); }

	@Override
	public Iterator<T> iterator() { return ids.keySet().iterator(); }
}
