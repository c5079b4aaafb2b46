// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), BLUE('9'), BOLD('l'), DARK_AQUA('3');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
