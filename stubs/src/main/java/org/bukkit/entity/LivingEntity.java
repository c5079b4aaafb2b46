// Stand-in for the Bukkit API, written from the calls of MainMuffins and the stand-in server.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity {
	void addPotionEffect(PotionEffect effect);
}
