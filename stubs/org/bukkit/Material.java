// Stand-in of the Bukkit API's Material: the block and item types McMoneyShops uses, and a few to trade.
package org.bukkit;

public enum Material {
	AIR, CHEST, GLOWSTONE, WRITTEN_BOOK, STONE, COAL, DIAMOND
}
