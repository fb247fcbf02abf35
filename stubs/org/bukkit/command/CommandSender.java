// Stand-in of the Bukkit API's CommandSender: whoever types a command; what it is sent is printed as "[name] message".
package org.bukkit.command;

public class CommandSender {
	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
