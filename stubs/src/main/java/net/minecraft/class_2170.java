// Stand-in: Minecraft's CommandManager (class_2170).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
	public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return new LiteralArgumentBuilder<>(literal); }

	/** RegistrationEnvironment. */
	public enum class_5364 {
		/**
		 * Lacks ALL and INTEGRATED.
		 */
		DEDICATED
	}
}
