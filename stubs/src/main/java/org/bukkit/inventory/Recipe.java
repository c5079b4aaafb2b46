// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
