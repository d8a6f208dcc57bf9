/*
 * Holds one persisted flag that records whether the match has started. get reads it from the
 * overworld's storage through TYPE, which pairs the id "mcbut_state", the no-argument constructor
 * and CODEC. markStarted sets the flag and then calls the inherited method_80.
 */
package dev.grok.mcbut;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Persists whether the match has been started via /startmcbut.
 */
public class McButState extends class_18 {
	private boolean started;

	public McButState() {
		this(false);
	}

	public McButState(boolean started) {
		this.started = started;
	}

	public boolean isStarted() {
		return this.started;
	}

	public void markStarted() {
		this.started = true;
		this.method_80();
	}

	/**
	 * Stored under "started" and defaulting to false when the key is missing.
	 */
	private static final Codec<McButState> CODEC = RecordCodecBuilder.create(instance ->
			instance.group(
					Codec.BOOL.optionalFieldOf("started", false).forGetter(McButState::isStarted)
			).apply(instance, McButState::new));

	public static final class_10741<McButState> TYPE = new class_10741<>(
			"mcbut_state",
			McButState::new,
			CODEC,
			null
	);

	public static McButState get(MinecraftServer server) {
		class_3218 level = server.method_30002();
		// Without an overworld, a new instance that is never stored is returned. It reports not
		// started, and marking it has no effect on later calls.
		if (level == null) {
			return new McButState();
		}
		return level.method_17983().method_17924(TYPE);
	}
}
