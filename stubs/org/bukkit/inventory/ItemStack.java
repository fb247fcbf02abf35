// Stand-in of Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

/**
 * isSimilar ignores meta. getItemMeta always gives a BookMeta.
 */
public class ItemStack {
	final Material type;
	int amount;
	private BookMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean isSimilar(ItemStack stack) {
		return type == stack.type;
	}

	public BookMeta getItemMeta() {
		if (meta == null) {
			meta = new BookMeta();
		}
		return meta;
	}

	public void setItemMeta(BookMeta meta) {
		this.meta = meta;
	}
}
