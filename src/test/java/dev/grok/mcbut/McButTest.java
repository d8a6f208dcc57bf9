/*
 * Drives the mod through a simulated server and checks its effects. Each test starts a server over
 * the temp folder, joins players, and runs ticks, block breaks, kills or commands. It then reads
 * each player's shown log, the worlds' entity lists and block maps, and the borders. The load in
 * @BeforeAll is shared by every test. Only the first test has an @Order, so it runs before the
 * others. The helpers count matching shown lines, collect the entity counts an action adds, and
 * fix a player's random draws.
 */
package dev.grok.mcbut;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;
import net.minecraft.server.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The mod is loaded as the start loads it, once a JVM: its state is static. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class McButTest {
	/**
	 * JUnit gives each test its own folder, and start() reuses it, so a second start() in the same
	 * test sees what the first one saved.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void load() throws Exception {
		Main.loadMods();
	}

	MinecraftServer start() {
		MinecraftServer server = new MinecraftServer(dir);
		server.start();
		return server;
	}

	/**
	 * This is a substring match, so a prefix such as "title: Starting in" counts every line that
	 * begins with it.
	 */
	static long saw(class_3222 player, String text) {
		return player.shown.stream().filter(s -> s.contains(text)).count();
	}

	/**
	 * The result is a set, so it shows which counts occurred but not how often; for example, 300
	 * block breaks must give exactly {1, 2}.
	 */
	static Set<Integer> added(class_1937 world, int times, Runnable action) {
		Set<Integer> counts = new HashSet<>();
		for (int i = 0; i < times; i++) {
			int before = world.entities.size();
			action.run();
			counts.add(world.entities.size() - before);
		}
		return counts;
	}

	/** CHAOS rolls `roll`, other draws their highest value. */
	static void roll(class_3222 player, int roll) {
		player.random = new class_5819() {
			@Override
			public int method_43048(int bound) { return bound == 12 ? roll : bound - 1; }
		};
	}

	@Test
	@Order(1)
	void theFirstFreeItemComesOnTick200AndChaosOn500ThenBothOn1000() {
		MinecraftServer server = start();
		class_3222 a = server.join("A", 0, 0, false);
		roll(a, 0);
		String seen = "";
		// The cumulative ticks are 199, 200, 499, 500, 999 and 1000, and each pair is (free items,
		// CHAOS lines). That means an item every 200 ticks and a roll every 500, so tick 1000
		// brings the fifth item and the second roll.
		for (int ticks : new int[] {199, 1, 299, 1, 499, 1}) {
			server.tick(ticks);
			seen += saw(a, "action bar: Random drop: totem of undying") + "" + saw(a, "chat: §aCHAOS") + " ";
		}
		assertEquals("00 10 20 21 41 52 ", seen);
		// The product must be 25, which fits one receive line and one item.pickup line per gift.
		assertEquals(25, saw(a, "receives") * saw(a, "item.pickup"));
	}

	@Test
	void blockLootIsOneOrTwoSafeStacksFromTheWholePool() {
		MinecraftServer server = start();
		class_3222 a = server.join("A", 0, 0, false);
		assertEquals(Set.of(1, 2), added(a.world, 300, () -> server.breakBlock(a, new class_2338(5, 64, 7))));
		Set<String> names = new HashSet<>();
		for (class_1297 entity : a.world.entities) {
			class_1542 drop = (class_1542) entity;
			// Breaking block (5, 64, 7) drops at its centre, each coordinate plus 0.5.
			assertEquals("5.5 64.5 7.5 8", drop.x + " " + drop.y + " " + drop.z + " " + drop.pickupDelay);
			// A stack holds 1 to 16 items, or fewer when the item's max stack is smaller, so a
			// totem always counts 1.
			assertTrue(drop.stack.count > 0 && drop.stack.count <= Math.min(16, drop.stack.item.method_7882()));
			names.add(drop.stack.method_7964().toString());
		}
		// Of the registered sample, air, command block, bedrock, spawner, debug stick and the
		// othermod item never drop.
		assertEquals(Set.of("enchanted golden apple", "arrow", "dirt", "diamond", "oak log", "ender pearl", "snowball",
				"diamond sword", "totem of undying"), names);
	}

	@Test
	void deadMobsDropOneToThreeStacksButSpectatorsClientWorldsAndDeadPlayersNone() {
		MinecraftServer server = start();
		class_3222 a = server.join("A", 0, 0, false);
		// A plain class_1937 is not a class_3218, so method_8608 reports it as client-side, and
		// the break fired on it must spawn nothing.
		class_1937 client = new class_1937(class_1937.field_25179, -64, 319);
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(client, a, new class_2338(0, 64, 0), null, null);
		a.spectator = true;
		server.breakBlock(a, new class_2338(0, 64, 0));
		server.kill(a);
		assertEquals(0, a.world.entities.size() + client.entities.size());
		// Each kill adds the zombie itself, which method_47821 puts in the world, plus one to
		// three drops, for 2 to 4 in all.
		assertEquals(Set.of(2, 3, 4), added(a.world, 30, () -> server.kill(
				class_1299.field_6051.method_47821(server.overworld, new class_2338(1, 64, 1), class_3730.field_16467))));
		assertEquals(1.5, a.world.entities.get(1).x);
	}

	@Test
	void joinersAreWelcomedAndOnlyTheFirstInTheOverworldCentresTheLobby() {
		MinecraftServer server = start();
		class_2784 border = server.overworld.border;
		// The nether joiner comes first but doesn't set the lobby. The overworld border centres on
		// A at (5, 7) with size 20, and B doesn't move it.
		class_3222 nether = server.join("N", 3, 3, true);
		class_3222 a = server.join("A", 5, 7, false);
		server.join("B", 9, 9, false);
		assertEquals("5.0 7.0 20.0 2 5.9999968E7", border.centerX + " " + border.centerZ + " " + border.size + " "
				+ border.warningBlocks + " " + server.nether.border.size);
		assertEquals(nether.shown, a.shown);
		// A product of 1 means each of the three lines was shown exactly once.
		assertEquals(1, saw(a, "[HARD MODE] [gold]") * saw(a, "20x20") * saw(a, "good/bad) [gray]"));
	}

	@Test
	void startMcButCountsDownOnceASecondWhileSomeoneIsOnlineThenUnlocksTheBorderForGood() throws Exception {
		MinecraftServer server = start();
		class_3222 a = server.join("A", 5, 7, false);
		// Only one of the two calls returns 1; the other is refused with the error below.
		assertEquals(1, server.command("startmcbut") + server.command("startmcbut"));
		assertEquals(List.of("Countdown already running. [yellow]"), server.console.errors);
		assertEquals(1, saw(a, "MCBUT starting in 10 seconds... [gold]") * saw(a, "subtitle: Get ready..."));
		// With nobody online for 300 ticks, the countdown must not move. After the rejoin, 200
		// ticks still give all ten titles, down to 1, and tick 201 gives GO.
		server.leave(a);
		server.tick(300);
		a = server.join("A", 5, 7, false);
		server.tick(200);
		assertEquals(10, saw(a, "title: Starting in") * saw(a, "title: Starting in 1 "));
		server.tick(1);
		assertEquals(1, saw(a, "title: GO! [green, bold]") * saw(a, "MCBUT started — vanilla world border is back."));
		class_2784 border = server.overworld.border;
		assertEquals("0.0 0.0 5.9999968E7 5", border.centerX + " " + border.centerZ + " " + border.size + " " + border.warningBlocks);
		server.stop();
		// Restarting over the same folder must keep the border unlocked and refuse the command.
		server = start();
		assertEquals(5.9999968E7, server.overworld.border.size);
		assertEquals(0, saw(server.join("A", 0, 0, false), "20x20") + server.command("startmcbut"));
		assertEquals("MCBUT already started — world border is unlocked. [red]", server.console.errors.get(0));
		// With only an unrelated key in the state file, the flag falls back to its default, so the
		// lobby returns.
		Files.writeString(dir.resolve("data/mcbut_state.dat"), "other=true\n");
		assertEquals(20, start().overworld.border.size);
	}

	@Test
	void giftsSkipSpectatorsAndTheDeadAndAreDroppedWhenTheInventoryIsFull() {
		MinecraftServer server = start();
		class_3222 full = server.join("F", 0, 0, false), spectator = server.join("S", 0, 0, false);
		spectator.spectator = true;
		server.kill(server.join("D", 0, 0, false));
		roll(full, 0);
		// All 36 slots share one arrow stack, so no slot is empty and the totem can't go in.
		Arrays.fill(full.inventory.slots, new class_1799(class_1802.field_8107));
		server.tick(200);
		assertEquals(1, saw(full, "drops minecraft:totem") * server.overworld.entities.size());
		assertEquals(0, saw(spectator, "action bar") + saw(server.player("D"), "action bar"));
	}

	@Test
	void eachChaosRollAnnouncesItselfAndHasItsOutcome() {
		// Each row holds the title, the effect ids, the overworld entity count, the vertical
		// velocity and the lines naming enchanted_golden_apple, indexed by CHAOS roll.
		String[] outcomes = {"Super Speed [speed] 0 0.0 0", "Super Jump [jump_boost] 0 0.0 0",
				"Strength + Haste [strength, haste] 0 0.0 0", "Enchanted Golden Apple [] 0 0.0 1", "Loot Burst [] 10 0.0 0",
				"Animal Party [] 4 0.0 0", "ARROW RAIN! [] 35 0.0 0", "MOB SWARM! [] 7 0.0 0",
				"CHUNK WILL BE DELETED IN 5 SECONDS! [] 0 0.0 0", "YEETED INTO THE SKY [levitation] 0 2.2 0",
				"Invisible + Glowing + Weak [invisibility, glowing, weakness] 0 0.0 0", "Poison + Hostiles [poison] 3 0.0 0"};
		for (int roll = 0; roll < 12; roll++) {
			MinecraftServer server = start();
			class_3222 player = server.join("R" + roll, 0, 0, false);
			roll(player, roll);
			// Ticking one at a time runs the checks on the very tick of the roll.
			while (saw(player, "[light_purple]") == 0) {
				server.tick(1);
			}
			String chat = player.shown.stream().filter(s -> s.startsWith("chat: §")).findFirst().orElseThrow();
			// The title is the text after the last ": ", with its final 15 characters cut off.
			assertEquals(outcomes[roll], chat.substring(chat.lastIndexOf(": ") + 2, chat.length() - 15) + " "
					+ player.effects.stream().map(class_1293::effect).toList() + " " + server.overworld.entities.size() + " "
					+ player.velocity.y() + " " + saw(player, "enchanted_golden_apple"));
			// The product must be 2, which fits two light_purple lines and one thunder line.
			assertEquals(2, saw(player, "[light_purple]") * saw(player, "thunder"));
		}
	}

	@Test
	void chunkDeleteWarnsThenClearsTheChunkOfTheRollFromTheBottomToBelowTheTop() {
		MinecraftServer server = start();
		class_3222 a = server.join("C", 5, 7, false);
		roll(a, 8);
		class_2248 stone = new class_2248("minecraft:stone");
		// The first two blocks are the bottom and top of C's chunk (0, 0), and the third lies in
		// the next chunk along x.
		List<class_2338> blocks = List.of(new class_2338(15, -64, 15), new class_2338(0, 319, 0), new class_2338(16, 0, 0));
		blocks.forEach(pos -> server.overworld.blocks.put(pos, stone));
		while (saw(a, "CHUNK WILL BE DELETED") == 0) {
			server.tick(1);
		}
		// Moving C after the warning shows that the cleared chunk is the one from the roll, not
		// where C now stands.
		a.x = 100;
		server.tick(99);
		assertEquals(3, server.overworld.blocks.size());
		assertEquals(4, saw(a, "action bar: §c§lCHUNK DELETE in") * saw(a, "in 1s!"));
		server.tick(1);
		assertEquals(2, saw(a, "CHUNK DELETED!"));
		// Air fills y -64 through 318, which is 383 levels, across 256 columns; the top stone and
		// the neighbour's stone stay as the extra 2.
		assertEquals(16 * 16 * 383 + 2, server.overworld.blocks.size());
		assertEquals(List.of(class_2246.field_10124, stone, stone), blocks.stream().map(server.overworld.blocks::get).toList());
	}
}
