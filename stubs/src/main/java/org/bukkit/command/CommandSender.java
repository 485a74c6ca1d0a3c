// Stand-in for Bukkit's CommandSender, with only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
