// Stand-in of Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * Only UP here; Bukkit's BlockFace has every direction.
	 */
	UP(1);

	final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}
}
