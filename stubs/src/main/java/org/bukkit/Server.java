// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	void addRecipe(Recipe recipe);
}
