// Stand-in of the Bukkit API's BlockFace: the side of a block, as a step in height.
package org.bukkit.block;

public enum BlockFace {
	UP(1);

	final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}
}
