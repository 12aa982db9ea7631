// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Fewer colours than Bukkit's ChatColor.
	 */
	BLACK('0'), DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

	char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
