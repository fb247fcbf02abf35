// Stand-in of Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

/**
 * getConfig reads the folder's config.yml, else the bundled one, and never fills missing keys from
 * bundled defaults as Bukkit does. saveConfig dumps the loaded values.
 */
public class JavaPlugin {
	private Server server;
	private File folder;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private Configuration config;

	public void init(Server server, File folder, Set<String> names) {
		this.server = server;
		this.folder = folder;
		for (String name : names) {
			commands.put(name, new Command());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Configuration getConfig() {
		if (config == null) {
			File file = new File(folder, "config.yml");
			try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
				config = new Configuration(new Yaml().<Map<String, Object>>load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		folder.mkdirs();
		try (Writer out = new FileWriter(new File(folder, "config.yml"))) {
			new Yaml().dump(getConfig().values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
