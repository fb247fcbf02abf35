// Stand-in of Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Keeps int coordinates, unlike Bukkit's doubles.
 */
public class Location {
	private int x, y, z;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(int x, int y, int z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Block getBlock() {
		return Block.at(x, y, z);
	}
}
