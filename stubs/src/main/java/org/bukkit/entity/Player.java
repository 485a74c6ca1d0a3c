// Stand-in for Bukkit's Player, to which the Broadcast plug-in casts a command's sender.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
