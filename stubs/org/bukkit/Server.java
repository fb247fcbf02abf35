// Stand-in of a Bukkit server: hands the plugin its plugin manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
