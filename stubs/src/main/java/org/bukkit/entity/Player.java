// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface Player extends LivingEntity, CommandSender {
	int getFoodLevel();

	ItemStack getItemInHand();

	Inventory getInventory();
}
