// Stand-in of Bukkit's Chest.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit's, implements no BlockState.
 */
public class Chest {
	private final Block block;

	Chest(Block block) {
		this.block = block;
	}

	public Inventory getInventory() {
		return block.inventory;
	}

	public Location getLocation() {
		return new Location(block.x, block.y, block.z);
	}
}
