// Stand-in of Bukkit's ChatColor.
package org.bukkit;

/**
 * Holds only eight of Bukkit's colours.
 */
public enum ChatColor {
	GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
