// Stand-in of a Bukkit server, the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import sylario.McMoney.MoneyAPI;
import sylario.McMoneyBanks.BankAPI;

/**
 * Unlike Bukkit's Server interface, a class that loads the plugin named in plugin.yml and runs a
 * line script. A line "name /command args" goes to the plugin's command. Other lines (block, fill,
 * give, money, bank, join, look, click, break, show) act on the world and print results. A failing
 * line prints "?" with the error and the run goes on.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new Server().play(new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public void play(BufferedReader in) throws Exception {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(this, new File("plugins", (String) yml.get("name")), ((Map<String, Object>) yml.get("commands")).keySet());
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			try {
				if (!w[0].isEmpty()) {
					run(w);
				}
			} catch (Exception e) {
				System.out.println("? " + line + ": " + e);
			}
		}
		plugin.onDisable();
	}

	private void run(String[] w) throws Exception {
		if (w.length > 1 && w[1].startsWith("/")) {
			String label = w[1].substring(1);
			CommandSender sender = w[0].equals("console") ? new CommandSender("console") : player(w[0]);
			plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(w, 2, w.length));
			return;
		}
		Player player = player(w[1]);
		switch (w[0]) {
		case "block":
			block(w, 1).setType(Material.valueOf(w[4]));
			break;
		case "fill":
			block(w, 1).getState().getInventory().addItem(new ItemStack(Material.valueOf(w[4]), Integer.parseInt(w[5])));
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
			break;
		case "money":
			if (w.length > 2) {
				MoneyAPI.getInstance().addMoney(player, Double.parseDouble(w[2]));
			}
			System.out.println(w[1] + " has $" + MoneyAPI.getInstance().getMoney(player));
			break;
		case "bank":
			if (w.length > 2) {
				BankAPI.getInstance().addMoney(w[1], Double.parseDouble(w[2]));
			}
			System.out.println(w[1] + " has $" + BankAPI.getInstance().getMoney(w[1]));
			break;
		case "join":
			BankAPI.getInstance().setBank(player, w[2]);
			break;
		case "look":
			player.target = block(w, 2);
			break;
		case "click":
			done(new PlayerInteractEvent(player, Action.valueOf(w[2].toUpperCase() + "_CLICK_BLOCK"), player.target));
			break;
		case "break":
			if (done(new BlockBreakEvent(player.target, player))) {
				player.target.setType(Material.AIR);
			}
			break;
		case "show":
			if (w.length > 2) {
				System.out.println(block(w, 1).getType());
			}
			show(w.length > 2 ? block(w, 1).getState().getInventory() : player.getInventory());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private Block block(String[] w, int i) {
		return Block.at(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private boolean done(Event event) throws Exception {
		boolean done = !pluginManager.callEvent(event);
		System.out.println(done ? "done" : "cancelled");
		return done;
	}

	private void show(Inventory inventory) {
		for (ItemStack stack : inventory.getContents()) {
			if (stack != null) {
				BookMeta book = stack.getItemMeta();
				System.out.println("  " + stack.getType() + " " + stack.getAmount() + (book.getTitle() == null ? "" : " \"" + book.getTitle() + "\" by " + book.getAuthor() + " " + book.getPages()));
			}
		}
	}
}
