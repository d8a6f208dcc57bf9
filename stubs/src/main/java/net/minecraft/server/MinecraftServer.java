// Stand-in: Minecraft's dedicated server: fires the Fabric API's events.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer {
	public final class_3218 overworld, nether;
	public final class_2168 console = new class_2168(this);
	private final class_3324 playerManager = new class_3324();
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public MinecraftServer(Path folder) {
		overworld = new class_3218(class_1937.field_25179, -64, 319, folder.resolve("data"));
		nether = new class_3218(new class_2960("minecraft", "the_nether"), 0, 255, folder.resolve("DIM-1/data"));
	}

	public class_3218 method_30002() { return overworld; }

	public class_3324 method_3760() { return playerManager; }

	public void start() {
		// Passes null for the registry access, while a real server with Fabric API passes a
		// non-null one.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public class_3222 join(String name, double x, double z, boolean inNether) {
		class_3222 player = new class_3222(inNether ? nether : overworld, name, x, z);
		playerManager.method_14571().add(player);
		player.method_51469().players.add(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987, this);
		return player;
	}

	public void leave(class_3222 player) {
		playerManager.method_14571().remove(player);
		player.method_51469().players.remove(player);
	}

	public class_3222 player(String name) {
		return playerManager.method_14571().stream().filter(p -> p.name.equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no player " + name + " is online"));
	}

	public void breakBlock(class_3222 player, class_2338 pos) {
		class_2248 state = player.world.blocks.getOrDefault(pos, class_2246.field_10124);
		player.world.method_8652(pos, class_2246.field_10124, 3);
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(player.world, player, pos, state, null);
		player.world.reportBlocks();
	}

	public void kill(class_1297 entity) {
		entity.alive = false;
		// Passes null as the damage source, where a real server passes what killed the entity.
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(entity, null);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Only END_SERVER_TICK fires here; a real server also fires START_SERVER_TICK each
			// tick.
			ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
			overworld.reportBlocks();
			nether.reportBlocks();
		}
	}

	public int command(String command) { return dispatcher.execute(command, console); }

	public void stop() throws IOException {
		overworld.method_17983().save();
		nether.method_17983().save();
	}
}
