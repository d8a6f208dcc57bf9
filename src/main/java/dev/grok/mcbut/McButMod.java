/*
 * Registers the /startmcbut command and a set of event handlers at startup, and drives all timed
 * behaviour from one end-of-tick handler that shares static counters and maps. Until the persisted
 * state says the match has started, server start and overworld joins keep the lobby border at 20
 * across. The command arms countdownTicks, and tickCountdown lowers it each tick until beginMatch
 * marks the state started and recentres and widens the border. Broken blocks and deaths of
 * entities other than class_3222 spill extra stacks from LOOT_POOL, which is filled once in
 * onInitialize. Eligible players get an item every 200 ticks and a chaos roll every 500 ticks, and
 * chunk clears that a roll queues run later in the tick handler.
 */
package dev.grok.mcbut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2784;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Minecraft, But Everything is Random (HARD).
 *
 * Lobby: 20x20 world border until /startmcbut.
 * On start: 10s title countdown, then vanilla world border restored.
 */
public class McButMod implements ModInitializer {
	public static final String MOD_ID = "mcbut";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Both intervals are in ticks at 20 per second: 200 is the 10-second free item and 500 is the
	 * 25-second chaos roll announced to joining players. Both are tested against the shared
	 * serverTicks counter.
	 */
	private static final int ITEM_EVERY_TICKS = 200;
	private static final int CHAOS_EVERY_TICKS = 500;
	/**
	 * Multiplied by 20 when the command arms the countdown.
	 */
	private static final int COUNTDOWN_SECONDS = 10;
	private static final double LOBBY_BORDER = 20.0;

	/**
	 * Filled once in onInitialize and only read after that. When it is empty, randomStack returns
	 * an empty stack and the drop handlers return early.
	 */
	private static final List<class_1792> LOOT_POOL = new ArrayList<>();
	/**
	 * Counts only ticks in which at least one player is online, because the tick handler returns
	 * before reaching the increment otherwise. The item and chaos pulses therefore pause while the
	 * server is empty.
	 */
	private static int serverTicks = 0;
	/**
	 * Ticks left before a player's queued chunk is cleared, keyed by player UUID. A second case-8
	 * roll for the same player replaces the entry, restarting it at 100. Only online players are
	 * iterated, so an entry for a player who leaves waits until they return.
	 */
	private static final Map<UUID, Integer> pendingChunkDeletes = new HashMap<>();
	/**
	 * Holds the chunk captured when the clear was queued. It is written and removed together with
	 * pendingChunkDeletes.
	 */
	private static final Map<UUID, class_1923> pendingChunkPos = new HashMap<>();

	/** Ticks until match begins. -1 = idle / not counting. */
	private static int countdownTicks = -1;

	/**
	 * Set by the first overworld joiner before the match starts, so later joiners do not move the
	 * lobby centre. It is cleared on each server start.
	 */
	private static boolean lobbyCentered = false;

	@Override
	public void onInitialize() {
		for (class_1792 item : class_7923.field_41178) {
			if (isSafeRandomItem(item)) {
				LOOT_POOL.add(item);
			}
		}
		LOGGER.info("Minecraft, But Everything is Random (HARD) — {} loot items loaded", LOOT_POOL.size());

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(class_2170.method_9247("startmcbut")
						.executes(ctx -> {
							MinecraftServer server = ctx.getSource().method_9211();
							McButState state = McButState.get(server);
							// The flag comes from persisted state, so a match started before a
							// restart is refused here rather than counted down again.
							if (state.isStarted()) {
								ctx.getSource().method_9213(
										class_2561.method_43470("MCBUT already started — world border is unlocked.")
												.method_27692(class_124.field_1061));
								return 0;
							}
							// countdownTicks is non-negative only while a countdown is pending, so
							// this check blocks a second run.
							if (countdownTicks >= 0) {
								ctx.getSource().method_9213(
										class_2561.method_43470("Countdown already running.")
												.method_27692(class_124.field_1054));
								return 0;
							}
							// This gives 200 ticks. Traced through tickCountdown, the title 10
							// shows here and again on the next tick at 200, then 9 down to 1 on
							// each multiple of 20, and the match begins 201 ticks after the
							// command.
							countdownTicks = COUNTDOWN_SECONDS * 20;
							broadcast(server, class_2561.method_43470("MCBUT starting in " + COUNTDOWN_SECONDS + " seconds...")
									.method_27692(class_124.field_1065));
							showCountdown(server, COUNTDOWN_SECONDS);
							LOGGER.info("/startmcbut — countdown started");
							return 1;
						})));

		// The static countdown and centring flags are reset here because they would otherwise
		// carry over from an earlier server run in the same process.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			countdownTicks = -1;
			lobbyCentered = false;
			McButState state = McButState.get(server);
			if (!state.isStarted()) {
				class_3218 overworld = server.method_30002();
				if (overworld != null) {
					applyLobbyBorder(overworld);
				}
				LOGGER.info("Lobby world border set to 20x20 — run /startmcbut to unlock");
			}
		});

		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world.method_8608() || player.method_7325() || LOOT_POOL.isEmpty()) {
				return;
			}
			// The bound of 2 gives 0 or 1, so 1 or 2 stacks drop from the block's centre.
			int extra = 1 + world.method_8409().method_43048(2);
			dropRandom(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, extra);
		});

		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			class_1937 world = entity.method_73183();
			if (world.method_8608() || entity instanceof class_3222 || LOOT_POOL.isEmpty()) {
				return;
			}
			// The bound of 3 gives 1 to 3 stacks, dropped at the entity's position.
			int extra = 1 + entity.method_59922().method_43048(3);
			dropRandom(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), extra);
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			McButState state = McButState.get(server);
			player.method_64398(class_2561.method_43470("Minecraft, But Everything is Random [HARD MODE]")
					.method_27692(class_124.field_1065));
			if (!state.isStarted()) {
				class_3218 level = player.method_51469();
				// Only joins in the level keyed class_1937.field_25179 touch the border. Each such
				// join before the start reapplies the lobby size, but only the first one sets the
				// centre to the player's x and z.
				if (level.method_27983() == class_1937.field_25179) {
					if (!lobbyCentered) {
						level.method_8621().method_11978(player.method_23317(), player.method_23321());
						lobbyCentered = true;
					}
					applyLobbyBorder(level);
				}
				player.method_64398(class_2561.method_43470("World border is 20x20. Run /startmcbut for a 10s countdown, then the vanilla border unlocks.")
						.method_27692(class_124.field_1054));
			}
			player.method_64398(class_2561.method_43470("Break blocks → random loot | Every 10s free item | Every 25s CHAOS (50/50 good/bad)")
					.method_27692(class_124.field_1080));
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Returning here also pauses tickCountdown, so the countdown only advances while
			// someone is online.
			if (server.method_3760().method_14571().isEmpty()) {
				return;
			}

			tickCountdown(server);

			for (class_3222 player : server.method_3760().method_14571()) {
				UUID id = player.method_5667();
				if (pendingChunkDeletes.containsKey(id)) {
					int left = pendingChunkDeletes.get(id) - 1;
					// Clears every block of the 16 by 16 column from the level's lowest to top Y,
					// using flag 3. The level is the one the player is in when the timer runs out,
					// while the chunk position comes from when the clear was queued.
					if (left <= 0) {
						class_1923 chunk = pendingChunkPos.remove(id);
						pendingChunkDeletes.remove(id);
						class_3218 world = player.method_51469();
						int minX = chunk.method_8326();
						int minZ = chunk.method_8328();
						int minY = world.method_31607();
						int maxY = world.method_31600();
						for (int x = 0; x < 16; x++) {
							for (int z = 0; z < 16; z++) {
								for (int y = minY; y < maxY; y++) {
									world.method_8652(new class_2338(minX + x, y, minZ + z),
											class_2246.field_10124.method_9564(), 3);
								}
							}
						}
						announce(player, "§c§lCHUNK DELETED!");
					} else {
						pendingChunkDeletes.put(id, left);
						// Shows whole seconds every 20 ticks, for example 80 as 4s and 20 as 1s.
						// The 5-second notice comes from the announcement made when the clear was
						// queued.
						if (left % 20 == 0) {
							int sec = left / 20;
							player.method_7353(class_2561.method_43470("§c§lCHUNK DELETE in " + sec + "s!")
									.method_27692(class_124.field_1061), true);
						}
					}
				}
			}

			// With intervals of 200 and 500, both pulses fall on every 1000th counted tick, so
			// each player then gets an item and a chaos roll in the same tick.
			boolean itemPulse = ++serverTicks % ITEM_EVERY_TICKS == 0;
			boolean chaosPulse = serverTicks % CHAOS_EVERY_TICKS == 0;
			if (!itemPulse && !chaosPulse) {
				return;
			}
			for (class_3222 player : server.method_3760().method_14571()) {
				// Players that are not alive, or for which method_7325 is true, are skipped and
				// miss that pulse.
				if (!player.method_5805() || player.method_7325()) {
					continue;
				}
				if (itemPulse) {
					giveRandomItem(player, "Random drop");
				}
				if (chaosPulse) {
					runChaos(player);
				}
			}
		});
	}

	/**
	 * At a multiple of 20, the remaining seconds are shown before the decrement. The match begins
	 * on the tick after the value reaches 0.
	 */
	private static void tickCountdown(MinecraftServer server) {
		if (countdownTicks < 0) {
			return;
		}
		if (countdownTicks == 0) {
			// Reset before beginMatch so that no tick re-enters this branch. beginMatch marks the
			// state started, so later commands are refused.
			countdownTicks = -1;
			beginMatch(server);
			return;
		}
		if (countdownTicks % 20 == 0) {
			showCountdown(server, countdownTicks / 20);
		}
		countdownTicks--;
	}

	/**
	 * The pitch rises with the seconds left: 10 gives 0.9 + 0.30 = 1.2 and 1 gives 0.93. The title
	 * timings are 0 ticks in, 25 ticks shown and 5 ticks out.
	 */
	private static void showCountdown(MinecraftServer server, int seconds) {
		class_2561 title = class_2561.method_43470("Starting in " + seconds).method_27695(class_124.field_1065, class_124.field_1067);
		class_2561 subtitle = class_2561.method_43470("Get ready...").method_27692(class_124.field_1054);
		for (class_3222 player : server.method_3760().method_14571()) {
			sendTitle(player, title, subtitle, 0, 25, 5);
			player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_14627, class_3419.field_15248, 1.0f, 0.9f + seconds * 0.03f);
		}
	}

	private static void beginMatch(MinecraftServer server) {
		McButState state = McButState.get(server);
		// The state is marked started before the border changes, so the server-start and join
		// handlers stop applying the lobby border from now on.
		state.markStarted();
		class_3218 overworld = server.method_30002();
		if (overworld != null) {
			applyVanillaBorder(overworld);
		}

		class_2561 title = class_2561.method_43470("GO!").method_27695(class_124.field_1060, class_124.field_1067);
		class_2561 subtitle = class_2561.method_43470("World border unlocked").method_27692(class_124.field_1068);
		for (class_3222 player : server.method_3760().method_14571()) {
			sendTitle(player, title, subtitle, 5, 40, 10);
			player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_14865, class_3419.field_15248, 0.9f, 1.1f);
		}
		broadcast(server, class_2561.method_43470("MCBUT started — vanilla world border is back. Good luck.")
				.method_27692(class_124.field_1060));
		LOGGER.info("MCBUT started — world border restored to vanilla size");
	}

	/**
	 * Only the size and the method_11967 value are set here; the centre is left unchanged and is
	 * set by the join handler.
	 */
	private static void applyLobbyBorder(class_3218 level) {
		class_2784 border = level.method_8621();
		border.method_11969(LOBBY_BORDER);
		border.method_11967(2);
	}

	private static void applyVanillaBorder(class_3218 level) {
		class_2784 border = level.method_8621();
		// Recentring at 0,0 undoes the centre that the first lobby joiner set.
		border.method_11978(0, 0);
		border.method_11969(5.9999968E7);
		border.method_11967(5);
	}

	private static void sendTitle(class_3222 player, class_2561 title, class_2561 subtitle, int fadeIn, int stay, int fadeOut) {
		// Timing, title and subtitle are sent in that order, and the title is then repeated
		// through method_7353 with true.
		player.field_13987.method_14364(new class_5905(fadeIn, stay, fadeOut));
		player.field_13987.method_14364(new class_5904(title));
		player.field_13987.method_14364(new class_5903(subtitle));
		player.method_7353(title, true);
	}

	private static void broadcast(MinecraftServer server, class_2561 message) {
		server.method_3760().method_43514(message, false);
	}

	private static void giveRandomItem(class_3222 player, String reason) {
		// The stack is empty only when the pool is empty, and in that case the method returns
		// silently.
		class_1799 stack = randomStack(player.method_59922());
		if (stack.method_7960()) {
			return;
		}
		// The name is read before giveOrDrop because inserting the stack can empty it.
		class_2561 name = stack.method_7964();
		giveOrDrop(player, stack);
		player.method_7353(class_2561.method_43470(reason + ": ").method_27692(class_124.field_1054).method_10852(name), true);
		player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15197, class_3419.field_15248, 0.6f, 1.15f);
	}

	private static void runChaos(class_3222 player) {
		class_3218 level = player.method_51469();
		class_5819 random = player.method_59922();
		// Each roll from 0 to 11 is equally likely. Cases 0 to 5 use the §a prefix and 6 to 11 use
		// §c or §4, so default covers only roll 11 and the split is 6/6. Every outcome ends with
		// the same sound.
		int roll = random.method_43048(12);

		switch (roll) {
			case 0 -> {
				// Effect durations are in ticks, so 400 is 20 seconds.
				player.method_6092(new class_1293(class_1294.field_5904, 400, 2));
				announce(player, "§aCHAOS: Super Speed");
			}
			case 1 -> {
				player.method_6092(new class_1293(class_1294.field_5913, 400, 3));
				announce(player, "§aCHAOS: Super Jump");
			}
			case 2 -> {
				player.method_6092(new class_1293(class_1294.field_5910, 400, 2));
				player.method_6092(new class_1293(class_1294.field_5917, 400, 2));
				announce(player, "§aCHAOS: Strength + Haste");
			}
			case 3 -> {
				giveOrDrop(player, new class_1799(class_1802.field_8367));
				announce(player, "§aCHAOS: Enchanted Golden Apple");
			}
			case 4 -> {
				dropRandom(level, player.method_23317(), player.method_23318() + 1, player.method_23321(), 10);
				announce(player, "§aCHAOS: Loot Burst");
			}
			case 5 -> {
				spawnAround(level, player, random,
						List.of(class_1299.field_6085, class_1299.field_6093, class_1299.field_6115, class_1299.field_6132,
								class_1299.field_6140, class_1299.field_6139),
						4);
				announce(player, "§aCHAOS: Animal Party");
			}
			case 6 -> {
				announce(player, "§cCHAOS: ARROW RAIN!");
				// Spawns 35 arrows 12 to 16 blocks above the player, spread over an 8 by 8 area
				// centred on them. Each is sent straight down at between 1.2 and 1.8.
				for (int i = 0; i < 35; i++) {
					double ox = (random.method_43058() - 0.5) * 8;
					double oz = (random.method_43058() - 0.5) * 8;
					class_1667 arrow = new class_1667(level,
							player.method_23317() + ox,
							player.method_23318() + 12 + random.method_43058() * 4,
							player.method_23321() + oz,
							new class_1799(class_1802.field_8107),
							null);
					arrow.method_18799(new class_243(0, -1.2 - random.method_43058() * 0.6, 0));
					arrow.method_7438(1.5);
					level.method_8649(arrow);
				}
			}
			case 7 -> {
				spawnAround(level, player, random,
						List.of(class_1299.field_6051, class_1299.field_6137, class_1299.field_6046, class_1299.field_6079,
								class_1299.field_6091, class_1299.field_6145, class_1299.field_6078),
						5 + random.method_43048(3));
				announce(player, "§cCHAOS: MOB SWARM!");
			}
			case 8 -> {
				UUID id = player.method_5667();
				// The chunk is fixed from the player's position at the time of the roll. The value
				// of 100 ticks matches the 5 seconds in the warning.
				class_1923 chunk = new class_1923(player.method_24515());
				pendingChunkDeletes.put(id, 100);
				pendingChunkPos.put(id, chunk);
				announce(player, "§4§lWARNING: CHUNK WILL BE DELETED IN 5 SECONDS!");
			}
			case 9 -> {
				player.method_6092(new class_1293(class_1294.field_5902, 100, 2));
				// Adds 2.2 to the current vertical velocity, keeping the horizontal part.
				player.method_18799(player.method_18798().method_1031(0, 2.2, 0));
				player.field_6037 = true;
				announce(player, "§cCHAOS: YEETED INTO THE SKY");
			}
			case 10 -> {
				player.method_6092(new class_1293(class_1294.field_5905, 300, 0));
				player.method_6092(new class_1293(class_1294.field_5912, 300, 0));
				player.method_6092(new class_1293(class_1294.field_5911, 200, 1));
				announce(player, "§cCHAOS: Invisible + Glowing + Weak");
			}
			// Reached only by roll 11.
			default -> {
				player.method_6092(new class_1293(class_1294.field_5899, 160, 1));
				spawnAround(level, player, random,
						List.of(class_1299.field_6051, class_1299.field_6137, class_1299.field_6046), 3);
				announce(player, "§cCHAOS: Poison + Hostiles");
			}
		}

		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_14865, class_3419.field_15248,
				0.8f, 0.8f + random.method_43057() * 0.4f);
	}

	/**
	 * Each of the count spawns picks a type uniformly and an offset of -3 to 3 on x and z at the
	 * player's block height. An offset of 0,0 is moved 2 blocks along x so that nothing spawns in
	 * the player's own block. The result of method_47821 is not checked.
	 */
	private static void spawnAround(class_3218 level, class_3222 player, class_5819 random,
	                                List<class_1299<?>> types, int count) {
		for (int i = 0; i < count; i++) {
			class_1299<?> type = types.get(random.method_43048(types.size()));
			class_2338 pos = player.method_24515().method_10069(random.method_43048(7) - 3, 0, random.method_43048(7) - 3);
			if (pos.equals(player.method_24515())) {
				pos = pos.method_10069(2, 0, 0);
			}
			type.method_47821(level, pos, class_3730.field_16467);
		}
	}

	/**
	 * Each stack becomes its own entity with a random horizontal push of up to ±0.125 on each axis
	 * and an upward push of 0.15 to 0.3.
	 */
	private static void dropRandom(class_1937 world, double x, double y, double z, int count) {
		class_5819 random = world.method_8409();
		for (int i = 0; i < count; i++) {
			class_1799 stack = randomStack(random);
			if (stack.method_7960()) {
				continue;
			}
			class_1542 entity = new class_1542(world, x, y, z, stack);
			entity.method_18800((random.method_43058() - 0.5) * 0.25, 0.15 + random.method_43058() * 0.15,
					(random.method_43058() - 0.5) * 0.25);
			entity.method_6982(8);
			world.method_8649(entity);
		}
	}

	/**
	 * The item is picked uniformly from the pool. Items with a maximum of 1 or less get 1;
	 * otherwise the count is 1 to min(16, max), for example 1 to 16 for a 64 maximum and 1 to 4
	 * for a 4 maximum.
	 */
	private static class_1799 randomStack(class_5819 random) {
		if (LOOT_POOL.isEmpty()) {
			return class_1799.field_8037;
		}
		class_1792 item = LOOT_POOL.get(random.method_43048(LOOT_POOL.size()));
		int max = Math.max(1, item.method_7882());
		int count = max == 1 ? 1 : 1 + random.method_43048(Math.min(16, max));
		return new class_1799(item, count);
	}

	private static void giveOrDrop(class_3222 player, class_1799 stack) {
		// What does not fit is left in the stack and dropped.
		if (!player.method_31548().method_7394(stack) || !stack.method_7960()) {
			// Whatever failed to insert or was left over is passed to method_7328.
			player.method_7328(stack, false);
		}
	}

	/**
	 * Sends the text both through method_64398 and through method_7353 with true.
	 */
	private static void announce(class_3222 player, String text) {
		class_2561 msg = class_2561.method_43470(text).method_27692(class_124.field_1076);
		player.method_64398(msg);
		player.method_7353(msg, true);
	}

	/**
	 * Rejects one item compared by identity, anything outside the minecraft namespace, any path
	 * containing one of the five substrings, and the listed exact paths. For example, both
	 * structure_block and structure_void fail the "structure" test.
	 */
	private static boolean isSafeRandomItem(class_1792 item) {
		if (item == class_1802.field_8162) {
			return false;
		}
		class_2960 id = class_7923.field_41178.method_10221(item);
		if (id == null || !"minecraft".equals(id.method_12836())) {
			return false;
		}
		String path = id.method_12832();
		return !path.contains("command_block")
				&& !path.contains("structure")
				&& !path.contains("jigsaw")
				&& !path.contains("spawner")
				&& !path.contains("portal")
				&& !path.equals("barrier")
				&& !path.equals("light")
				&& !path.equals("debug_stick")
				&& !path.equals("knowledge_book")
				&& !path.equals("bedrock")
				&& !path.equals("end_portal_frame")
				&& !path.equals("budding_amethyst")
				&& !path.equals("reinforced_deepslate")
				&& !path.equals("test_block")
				&& !path.equals("test_instance_block")
				&& !path.equals("air");
	}
}
