// Stand-in for DataFixerUpper's RecordCodecBuilder, for one field.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

	public static final class Instance<O> {
		public <F> P1<O, F> group(RecordCodecBuilder<O, F> first) { return new P1<>(first); }
	}

	public record P1<O, F>(RecordCodecBuilder<O, F> first) {
		/**
		 * Handles one field only; the real builder groups up to sixteen.
		 */
		public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
			return new Codec<>(value -> first.field.encode(first.getter.apply(value)),
					text -> constructor.apply(first.field.decode(text)));
		}
	}
}
