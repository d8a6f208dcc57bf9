// Stand-in for DataFixerUpper's Codec: a value to text and back.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<A, String> encode, Function<String, A> decode) {
	public static final Codec<Boolean> BOOL = new Codec<>(String::valueOf, Boolean::valueOf);

	public MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(name, this, defaultValue); }
}
