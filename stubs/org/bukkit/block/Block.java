// Stand-in of Bukkit's Block.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

/**
 * One static world shared by every Server. getRelative reads only y.
 */
public class Block {
	private static final Map<String, Block> world = new HashMap<String, Block>();
	final int x, y, z;
	private Material type = Material.AIR;
	Inventory inventory = new Inventory(27);

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Block at(int x, int y, int z) {
		return world.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z));
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		inventory = new Inventory(27);
	}

	public Block getRelative(BlockFace face) {
		return at(x, y + face.modY, z);
	}

	public Chest getState() {
		return new Chest(this);
	}
}
