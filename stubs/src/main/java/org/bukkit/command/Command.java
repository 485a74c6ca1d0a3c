// Stand-in for Bukkit's Command, which the Broadcast plug-in's onCommand is handed.
package org.bukkit.command;

public abstract class Command {
}
