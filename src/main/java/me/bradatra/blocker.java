/*
 * Bukkit plugin that cancels player commands whose lowercased text begins with certain prefixes,
 * then sends the player the configured "message" text. Each prefix has its own handler and its own
 * config key, and a handler acts only when that key's string value is exactly "true". onEnable
 * copies default config values into the saved file and registers this object as the listener for
 * all of the handlers.
 */
package me.bradatra;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class blocker extends JavaPlugin implements Listener {

	@EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
        // The message includes the leading slash, so the prefixes below start with "/".
        // Lowercasing makes "/PL" match as well.
        String msg = e.getMessage().toLowerCase();

        // Any value other than the string "true", including a missing key that yields null, leaves
        // the command to run.
        if ("true".equals(getConfig().getString("Block /pl"))) {
	        // This is a prefix match, so with the key on, "/plugins" and "/playtime" are both
	        // cancelled here.
	        if (msg.startsWith("/pl")) {
	            // Cancelling stops the server from running the command; the reply below is extra.
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand1(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /?"))) {
	        if (msg.startsWith("/?")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand2(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /help"))) {
	        // This prefix also catches any longer command starting with "/help".
	        if (msg.startsWith("/help")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand3(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /op"))) {
	        if (msg.startsWith("/op")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand4(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /say"))) {
	        if (msg.startsWith("/say")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand5(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /deop"))) {
	        if (msg.startsWith("/deop")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand6(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /minecraft:me"))) {
	        if (msg.startsWith("/minecraft:me")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}
	
	@EventHandler
    public void onPlayerCommand7(PlayerCommandPreprocessEvent e) {
        String msg = e.getMessage().toLowerCase();

        if ("true".equals(getConfig().getString("Block /bukkit:pl"))) {
	        // This also covers "/bukkit:plugins", since it shares the prefix.
	        if (msg.startsWith("/bukkit:pl")) {
	            e.setCancelled(true);
		        e.getPlayer().sendMessage(getConfig().getString("message"));
		        }
        }
	}

	@EventHandler
	public void onPlayerCommand8(PlayerCommandPreprocessEvent e) {
		String msg = e.getMessage().toLowerCase();

		if ("true".equals(getConfig().getString("Block /plugins"))) {
			// With "Block /pl" on, this command is already cancelled; this key lets it be blocked
			// on its own.
			if (msg.startsWith("/plugins")) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(getConfig().getString("message"));
			}
		}
	}
	
	@Override
	public void onEnable() {
        	// Merges the bundled defaults into the loaded config so that saveConfig writes every
        	// key to disk.
        	getConfig().options().copyDefaults(true);
		saveConfig(); 
        // Without this registration, none of the handlers above receive events.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);	
	}
	
}
