// Stand-in of Bukkit's Inventory: slots of item stacks, up to 64 of a type in a slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public ItemStack[] getContents() {
		return slots;
	}

	public boolean contains(Material type) {
		return contains(type, 1);
	}

	public boolean contains(Material type, int amount) {
		for (ItemStack stack : slots) {
			if (stack != null && stack.type == type) {
				amount -= stack.amount;
			}
		}
		return amount <= 0;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int max = item.type == Material.WRITTEN_BOOK ? 1 : 64;
			int left = item.amount;
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < slots.length && left > 0; i++) {
					if (pass == 1 && slots[i] == null) {
						slots[i] = new ItemStack(item.type, 0);
						slots[i].setItemMeta(item.getItemMeta());
					}
					if (slots[i] != null && slots[i].type == item.type) {
						int n = Math.min(left, max - slots[i].amount);
						slots[i].amount += n;
						left -= n;
					}
				}
			}
		}
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].type == item.type) {
					int n = Math.min(left, slots[i].amount);
					slots[i].amount -= n;
					left -= n;
					if (slots[i].amount == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}
}
