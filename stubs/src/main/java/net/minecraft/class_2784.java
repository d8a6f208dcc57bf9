// Stand-in: Minecraft's WorldBorder (class_2784).
package net.minecraft;

public class class_2784 {
	private final String world;
	public double centerX, centerZ, size = 5.9999968E7;
	public int warningBlocks = 5;

	public class_2784(String world) { this.world = world; }

	public void method_11978(double x, double z) {
		centerX = x;
		centerZ = z;
		changed();
	}

	public void method_11969(double size) {
		this.size = size;
		changed();
	}

	public void method_11967(int warningBlocks) {
		this.warningBlocks = warningBlocks;
		changed();
	}

	/**
	 * This prints the change, whereas Minecraft notifies the border's listeners.
	 */
	private void changed() {
		System.out.println(world + " border: centre (" + centerX + ", " + centerZ + "), size " + size + ", warning " + warningBlocks);
	}
}
