// Stand-in: Minecraft's Text (class_2561), with MutableText's members.
package net.minecraft;

import java.util.*;

public class class_2561 {
	private final String literal;
	private final List<class_124> formatting = new ArrayList<>();
	private final List<class_2561> siblings = new ArrayList<>();

	private class_2561(String literal) { this.literal = literal; }

	public static class_2561 method_43470(String literal) { return new class_2561(literal); }

	public class_2561 method_27692(class_124 formatting) { return method_27695(formatting); }

	public class_2561 method_27695(class_124... formatting) {
		this.formatting.addAll(List.of(formatting));
		return this;
	}

	public class_2561 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * This prints the plain text, then the formatting names, unlike Minecraft's structural Text
	 * toString.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(literal);
		siblings.forEach(text::append);
		return formatting.isEmpty() ? text.toString() : text + " " + formatting;
	}
}
