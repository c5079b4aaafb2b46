// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent {
	private final Player player;
	private final boolean cancelled;

	public PlayerInteractEvent(Player player, boolean cancelled) {
		this.player = player;
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public Player getPlayer() {
		return player;
	}
}
