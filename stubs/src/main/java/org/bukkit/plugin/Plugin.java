// Stand-in for Bukkit's Plugin, which the Broadcast plug-in hands the scheduler.
package org.bukkit.plugin;

public interface Plugin {
}
