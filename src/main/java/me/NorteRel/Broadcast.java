/*
 * Broadcasts the lines of a text file to all players one at a time, in order, on a repeating
 * schedule. onEnable starts a repeating task that calls broadcastMessage, which advances the
 * shared static currentLine. onCommand stops or restarts that task using the stored task id in tid
 * and the running flag.
 */
package me.NorteRel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Broadcast extends JavaPlugin {
	public static Broadcast plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Index of the next line to send; it persists across stop and start, so broadcasting resumes
	 * where it left off.
	 */
	public static int currentLine= 0;
	public static int tid = 0;
	/**
	 * 1 while a repeating task is scheduled and 0 after bstop; it starts at 1 because onEnable
	 * schedules immediately.
	 */
	public static int running = 1;
	public static long interval = 300;
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " version" + pdfFile.getVersion()	+ "is now disabled!");
	}

	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " version" + pdfFile.getVersion() + "is now Enabled!");
		
		// First run has no delay; the period is interval * 600 ticks, which is 180000 ticks with
		// the default of 300.
		tid = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			public void run(){
				try {
					broadcastMessage("plugins/Broadcast/messages.txt");
				} catch (IOException e) { }
			}
        }, 0L, interval * 600L);
	}
	
	/**
	 * The file is reread on every call, so edits take effect on the next broadcast; an empty file
	 * sends nothing and leaves currentLine unchanged.
	 */
	public static void broadcastMessage(String path) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get(path));
		if (lines.isEmpty()) {
			return;
		}
		// If the file shrank or the end was passed, for example currentLine 5 with 3 lines,
		// sending restarts from the first line.
		if (currentLine >= lines.size()) {
			currentLine = 0;
		}
		Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', lines.get(currentLine)));
		currentLine++;
	}
	public boolean onCommand(CommandSender sender, Command cmd,	String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("bstop")) {		 
			if (running == 1) {
				Bukkit.getServer().getScheduler().cancelTask(tid);
				sender.sendMessage(ChatColor.GREEN + "Server" + ChatColor.GRAY + "> " + ChatColor.RED + "Broadcasts have been turned off!");
				running=0;
			} else {
				sender.sendMessage(ChatColor.GREEN + "Server" + ChatColor.GRAY + "> " + ChatColor.RED + "Broadcasts are not running!");	
			}
		} 
		else if (commandLabel.equalsIgnoreCase("bstart")) {
			if (running == 1) {
                sender.sendMessage(ChatColor.GREEN + "Server" + ChatColor.GRAY + "> " + ChatColor.RED + "Broadcasts are already running!");
			} else {
				tid = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			        public void run(){
			        	try {
							broadcastMessage("plugins/Broadcast/messages.txt");
						} catch (IOException e) {}
			        }
	            }, 0L, interval * 600L);
				running=1;
				sender.sendMessage(ChatColor.GREEN + "Server" + ChatColor.GRAY + "> " + ChatColor.RED + "Broadcasts are now running");				
			}			
		}
		// Returning true for every label means Bukkit never prints the command's usage text.
		return true;
	}

}
