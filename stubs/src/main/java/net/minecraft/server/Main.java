// Stand-in for a Minecraft server's start with Fabric Loader: a console, as the README says.
package net.minecraft.server;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Optional;

import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class Main {
	public static void main(String[] args) throws Exception {
		loadMods();
		MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				run(server, line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("Can't do '" + line.trim() + "': " + e.getMessage());
			}
		}
		server.stop();
	}

	public static void loadMods() throws Exception {
		class_1802.bootstrap();
		var json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8);
		// Only the main entrypoints of the one fabric.mod.json on the classpath are created and
		// initialized here, whereas Fabric Loader also runs server entrypoints on a dedicated
		// server.
		for (var entrypoint : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints")
				.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		}
	}

	private static void run(MinecraftServer server, String[] words) {
		switch (words[0]) {
			case "join" -> server.join(words[1], words.length > 3 ? Double.parseDouble(words[2]) : 0,
					words.length > 3 ? Double.parseDouble(words[3]) : 0, words[words.length - 1].equals("nether"));
			case "leave" -> server.leave(server.player(words[1]));
			case "break" -> server.breakBlock(server.player(words[1]), position(words));
			case "kill" -> server.kill(words.length == 2 ? server.player(words[1])
					: Optional.ofNullable(class_1299.BY_ID.get(words[1])).orElseThrow(() -> new IllegalArgumentException(
							"no entity type " + words[1])).method_47821(server.overworld, position(words), class_3730.field_16467));
			case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			default -> {
				if (!words[0].startsWith("/")) {
					throw new IllegalArgumentException("unknown line");
				}
				server.command(String.join(" ", words).substring(1));
			}
		}
	}

	private static class_2338 position(String[] words) {
		return new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}
}
