// Stand-in of Bukkit's CommandExecutor: what carries out a command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
