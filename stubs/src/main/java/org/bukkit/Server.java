// Stand-in for Bukkit's Server, with only what the plug-in calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	BukkitScheduler getScheduler();

	int broadcastMessage(String message);
}
