// Stand-in of Bukkit's Material: the types used, and a few to trade.
package org.bukkit;

public enum Material {
	AIR, CHEST, GLOWSTONE, WRITTEN_BOOK, STONE, COAL, DIAMOND
}
