// Stand-in: Minecraft's ServerCommandSource (class_2168), here the console.
package net.minecraft;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer server;
	public final List<String> errors = new ArrayList<>();

	public class_2168(MinecraftServer server) { this.server = server; }

	public MinecraftServer method_9211() { return server; }

	/**
	 * This only records and prints the text, whereas Minecraft sends it in red to the source's
	 * output.
	 */
	public void method_9213(class_2561 message) {
		errors.add(message.toString());
		System.out.println("error: " + message);
	}
}
