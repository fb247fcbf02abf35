// Stand-in of Bukkit's Configuration.
package org.bukkit.configuration;

import java.util.Map;

public class Configuration {
	public final Map<String, Object> values;

	public Configuration(Map<String, Object> values) {
		this.values = values;
	}

	public Configuration options() {
		return this;
	}

	// The defaults are the plugin's config.yml, loaded until a file is saved.
	public void copyDefaults(boolean copy) {
	}

	/**
	 * A missing key gives false, and getDouble gives 0. Bukkit would first consult the defaults.
	 */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
}
