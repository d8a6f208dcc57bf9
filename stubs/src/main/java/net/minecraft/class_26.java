// Stand-in: Minecraft's PersistentStateManager (class_26): <data folder>/<type id>.dat files.
package net.minecraft;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class class_26 {
	private final Path folder;
	private final Map<class_10741<?>, class_18> states = new HashMap<>();

	public class_26(Path folder) { this.folder = folder; }

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(class_10741<T> type) {
		return (T) states.computeIfAbsent(type, t -> {
			Path file = folder.resolve(type.id() + ".dat");
			try {
				// The file is read as plain text through the stub codec, whereas Minecraft reads
				// compressed NBT.
				return Files.exists(file) ? type.codec().decode().apply(Files.readString(file)) : type.constructor().get();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public void save() throws IOException {
		for (Map.Entry<class_10741<?>, class_18> entry : states.entrySet()) {
			if (entry.getValue().dirty) {
				Files.createDirectories(folder);
				Files.writeString(folder.resolve(entry.getKey().id() + ".dat"),
						((class_10741<class_18>) entry.getKey()).codec().encode().apply(entry.getValue()));
				entry.getValue().dirty = false;
			}
		}
	}
}
