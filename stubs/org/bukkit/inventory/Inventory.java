// Stand-in of Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

/**
 * Stacks cap at 64, and written books at 1 rather than the game's 16. addItem tops up matching
 * stacks before using empty slots. removeItem returns nothing.
 */
public class Inventory {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public int firstEmpty() {
		return Arrays.asList(slots).indexOf(null);
	}

	public ItemStack[] getContents() {
		return slots;
	}

	public boolean contains(Material type) {
		return containsAtLeast(new ItemStack(type, 1), 1);
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack stack : slots) {
			if (stack != null && stack.isSimilar(item)) {
				amount -= stack.amount;
			}
		}
		return amount <= 0;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftovers = new HashMap<Integer, ItemStack>();
		for (int k = 0; k < items.length; k++) {
			ItemStack item = items[k];
			int max = item.type == Material.WRITTEN_BOOK ? 1 : 64;
			int left = item.amount;
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < slots.length && left > 0; i++) {
					if (pass == 1 && slots[i] == null) {
						slots[i] = new ItemStack(item.type, 0);
						slots[i].setItemMeta(item.getItemMeta());
					}
					if (slots[i] != null && slots[i].isSimilar(item)) {
						int n = Math.min(left, max - slots[i].amount);
						slots[i].amount += n;
						left -= n;
					}
				}
			}
			if (left > 0) {
				// Leftovers carry no meta.
				leftovers.put(k, new ItemStack(item.type, left));
			}
		}
		return leftovers;
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].isSimilar(item)) {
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
