// Stand-in of Bukkit's CommandSender.
package org.bukkit.command;

/**
 * Prints messages to standard output.
 */
public class CommandSender {
	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
