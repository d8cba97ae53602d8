/* Stand-in for a Minecraft server and its plugin manager, run from the console. */
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static Bukkit server;
	private final List<Listener> listeners = new ArrayList<>();

	public static Bukkit getServer() {
		return server;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, whereas Bukkit ties the listener's handlers to that
	 * plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static void main(String[] args) throws Exception {
		new Bukkit().run(new File(args[0]), new File("plugins"), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public void run(File jar, File plugins, BufferedReader in, PrintStream out) throws Exception {
		server = this;
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		plugin.init(new File(plugins, description.get("name")));
		plugin.onEnable();
		Player player = out::println;
		for (String line; (line = in.readLine()) != null; ) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					// Handlers run in the order getMethods returns them, with no priority or
					// ignoreCancelled handling as in Bukkit.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
			out.println((event.isCancelled() ? "cancelled: " : "runs: ") + line);
		}
	}
}
