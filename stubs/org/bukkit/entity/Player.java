// Stand-in of Bukkit's Player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Hand is slot 0. getTargetBlock ignores its arguments and returns target.
 */
public class Player extends CommandSender {
	private final Inventory inventory = new Inventory(36);
	public Block target = new Block(0, 0, 0);

	public Player(String name) {
		super(name);
	}

	public String getName() {
		return name;
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getItem(0);
		return hand == null ? new ItemStack(Material.AIR, 0) : hand;
	}
}
