// Stand-in for a Minecraft server, doing the host's part for the Broadcast plug-in: it enables the plug-ins in
// ./plugins, ticks their repeating tasks 20 times a second on the main thread, and takes each line of standard
// input as what one online player types. Broadcasts and the player's messages are printed on standard output.
package standin;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, BukkitScheduler {
	private final PrintStream out;
	private final CommandSender player;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private int lastTaskId;
	private long tick;

	public StandInServer(PrintStream out) {
		this.out = out;
		player = message -> out.println("[Player] " + message);
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			for (String line; (line = lines.poll()) != null;) {
				server.dispatch(line);
			}
			server.tick();
			Thread.sleep(50);
		}
	}

	/** Enables the plug-in whose plugin.yml the loader holds: its main class is loaded, handed the description and enabled. */
	public void enable(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one tick: each task runs when it is due. */
	public void tick() {
		new ArrayList<>(tasks.values()).forEach(Runnable::run);
		tick++;
	}

	/** Takes a line that the player types: a command of a plug-in's, stop, or anything else. */
	public void dispatch(String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		if (words[0].equalsIgnoreCase("stop")) {
			plugins.forEach(JavaPlugin::onDisable);
			System.exit(0);
		}
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
				plugin.onCommand(player, new Command() {}, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		player.sendMessage("Unknown command");
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public int broadcastMessage(String message) {
		out.println("[Broadcast] " + message);
		return 1;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long first = tick + delay;
		tasks.put(++lastTaskId, () -> {
			if (tick >= first && (tick - first) % period == 0) {
				task.run();
			}
		});
		return lastTaskId;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}
}
