// Stand-in: Minecraft's ChunkPos (class_1923).
package net.minecraft;

public record class_1923(int x, int z) {
	public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

	public int method_8326() { return x << 4; }

	public int method_8328() { return z << 4; }
}
