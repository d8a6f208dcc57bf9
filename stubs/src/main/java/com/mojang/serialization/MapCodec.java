// Stand-in for DataFixerUpper's MapCodec: one named field, a key=value line.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec, A defaultValue) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

	/**
	 * Emits plain key=value text rather than encoding through DynamicOps.
	 */
	public String encode(A value) { return name + "=" + codec.encode().apply(value) + "\n"; }

	public A decode(String text) {
		for (String line : text.split("\n")) {
			if (line.startsWith(name + "=")) {
				return codec.decode().apply(line.substring(name.length() + 1).trim());
			}
		}
		return defaultValue;
	}
}
