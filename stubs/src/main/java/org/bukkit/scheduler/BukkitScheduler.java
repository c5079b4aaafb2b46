// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
