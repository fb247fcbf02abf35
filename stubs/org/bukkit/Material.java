// Stand-in of Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, CHEST, GLOWSTONE, WRITTEN_BOOK, STONE
}
