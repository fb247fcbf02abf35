/*
 * Handles the /mcshop command for players, acting on the block they are looking at within five
 * blocks. With two arguments it price-checks, buys from or sells to the shop there; with three it
 * turns a chest into a shop. Shop details such as price, item, bank and maker are read back
 * through the plugin instance passed to the constructor, which keeps them in a book inside the
 * chest. Buying moves items from chest to player and money from player to the shop's bank, and
 * selling moves both the other way. Any exception, such as a non-numeric amount, ends in the
 * matching usage message.
 */
package sylario.McMoneyShops.Commands;

import sylario.McMoney.MoneyAPI;
import sylario.McMoneyBanks.BankAPI;
import sylario.McMoneyShops.McMoneyShops;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command_McShop implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 2) {
				// Pricecheck
				if (args[0].equalsIgnoreCase("pricecheck") || args[0].equalsIgnoreCase("pc")) {
					try {
						// The block is looked up at most 5 blocks away; if it is not a shop, the
						// subcommand ends without any message.
						Block block = player.getTargetBlock(null, 5);
						if (plugin.isShop(block)) {
							// The buy price includes tax when it is enabled, and the sell price
							// never does. For example, a unit price of 2.5, an amount of 4 and a
							// tax rate of 0.1 give a buy price of 11.0 and a sell price of 10.0.
							double bp = plugin.getFullPrice(plugin.getPrice(block), Integer.parseInt(args[1]));
							double sp = plugin.getSellPrice(plugin.getPrice(block), Integer.parseInt(args[1]));
							player.sendMessage(ChatColor.LIGHT_PURPLE + "Prices for " + args[1]);
							player.sendMessage(ChatColor.AQUA + "Buy Price: " + ChatColor.WHITE + "$" + bp);
							player.sendMessage(ChatColor.AQUA + "sell Price: " + ChatColor.WHITE + "$" + sp);
						}
					} catch (Exception e) {
						player.sendMessage(ChatColor.RED + "/mcshop pricecheck [amount]");
					}
					return true;
				} else 
					// Buying
					if (args[0].equalsIgnoreCase("buy")) {
						try {
							// Zero and negative amounts are rejected before any inventory or
							// balance is touched.
							if (Integer.parseInt(args[1]) <= 0) {
								player.sendMessage(ChatColor.RED + "/mcshop buy [amount]");
								return true;
							}
							Block block = player.getTargetBlock(null, 5);
							if (plugin.isShop(block)) {
								double bp = plugin.getFullPrice(plugin.getPrice(block), Integer.parseInt(args[1]));
								int amountinstock = plugin.getAmountInStock(block);
								int amount = Integer.parseInt(args[1]);
								MoneyAPI mapi = MoneyAPI.getInstance();
								BankAPI bapi = BankAPI.getInstance();
								String bank = plugin.getBank(block);
								// Funds are checked against the taxed total. Stock counts every
								// matching stack in the chest.
								if (mapi.getMoney(player) >= bp) {
									if (amountinstock >= amount) {
										Chest chest = (Chest) block.getState();
										// Items go to the player first, so a full inventory is
										// detected before anything else changes. addItem returns
										// leftovers keyed by argument index, so get(0) is null
										// when everything fit.
										ItemStack left = player.getInventory().addItem(new ItemStack(Material.valueOf(plugin.getItem(block)), amount)).get(0);
										if (left != null) {
											// Takes back the part that did fit. For example, an
											// amount of 64 with 10 left over removes 54, leaving
											// the player's inventory as it was.
											player.getInventory().removeItem(new ItemStack(left.getType(), amount - left.getAmount()));
											player.sendMessage(ChatColor.RED + "You don't have room for that.");
											return true;
										}
										// Only after the add succeeded are the items taken from
										// the chest and the money moved from the player to the
										// shop's bank.
										chest.getInventory().removeItem(new ItemStack(Material.valueOf(plugin.getItem(block)), amount));
										mapi.removeMoney(player, bp);
										bapi.addMoney(bank, bp);
										// The receipt gets the untaxed unit price; createReceipt
										// works out the tax itself.
										if (plugin.getConfig().getBoolean("Receipt")) {
											ItemStack receipt = plugin.createReceipt(plugin.getName(block), plugin.getItem(block), amount, plugin.getPrice(block));
											player.getInventory().addItem(receipt);
										}
										player.sendMessage(ChatColor.GREEN + "You got " + amount + " of " + plugin.getItem(block) + " for $" + bp + ".");
									} else {
										player.sendMessage(ChatColor.RED + "Not enough items in stock.");
									}
								} else {
									player.sendMessage(ChatColor.RED + "You don't have enough for that.");
								}
							}
						} catch (Exception e) {
							player.sendMessage(ChatColor.RED + "/mcshop buy [amount]");
						}
						return true;
					} else 
						// Selling
						if (args[0].equalsIgnoreCase("sell")) {
							try {
								if (Integer.parseInt(args[1]) <= 0) {
									player.sendMessage(ChatColor.RED + "/mcshop sell [amount]");
									return true;
								}
								Block block = player.getTargetBlock(null, 5);
								if (plugin.isShop(block)) {
									double sp = plugin.getSellPrice(plugin.getPrice(block), Integer.parseInt(args[1]));
									int amount = Integer.parseInt(args[1]);
									MoneyAPI mapi = MoneyAPI.getInstance();
									BankAPI bapi = BankAPI.getInstance();
									String bank = plugin.getBank(block);
									// containsAtLeast counts matching items across all player
									// slots, so the amount may be spread over several stacks.
									if (player.getInventory().containsAtLeast(new ItemStack(Material.valueOf(plugin.getItem(block)), amount), amount)) {
										// The shop's bank must cover the untaxed sell price before
										// any items move.
										if (bapi.getMoney(bank) >= sp) {
											Chest chest = (Chest) block.getState();
											// Uses the same add-then-roll-back order as buying,
											// but into the chest, so a full shop leaves the
											// player's items and both balances unchanged.
											ItemStack left = chest.getInventory().addItem(new ItemStack(Material.valueOf(plugin.getItem(block)), amount)).get(0);
											if (left != null) {
												chest.getInventory().removeItem(new ItemStack(left.getType(), amount - left.getAmount()));
												player.sendMessage(ChatColor.RED + "The shop has no room for that.");
												return true;
											}
											player.getInventory().removeItem(new ItemStack(Material.valueOf(plugin.getItem(block)), amount));
											mapi.addMoney(player, sp);
											bapi.removeMoney(bank, sp);
											player.sendMessage(ChatColor.GREEN + "You sold " + amount + " of " + plugin.getItem(block) + " for $" + sp + ".");
										} else {
											player.sendMessage(ChatColor.RED + "The shop can't afford to buy that much.");
											player.sendMessage(ChatColor.GRAY + "The shop only has " + ChatColor.DARK_GRAY + "$" + bapi.getMoney(bank) + ChatColor.GRAY + ".");
										}
									} else {
										player.sendMessage(ChatColor.RED + "You don't have enough for that.");
									}
								}
							} catch (Exception e) {
								player.sendMessage(ChatColor.RED + "/mcshop sell [amount]");
							}
							return true;
						} else {
							player.sendMessage(ChatColor.RED + "/mcshop [create | pricecheck | buy | sell]");
						}
			} else if (args.length == 3) {
				// Creation
				if (args[0].equalsIgnoreCase("create")) {
					try {
						Block block = player.getTargetBlock(null, 5);
						// A chest that already holds a shop book is refused. The creator must
						// belong to a bank, and that bank is recorded as the one receiving sales
						// and paying for purchases.
						if (!plugin.isShop(block)) {
							if (block.getType().equals(Material.CHEST)) {
								String name = args[1];
								// A non-numeric price throws and ends in the usage message below.
								double price = Double.parseDouble(args[2]);
								BankAPI bapi = BankAPI.getInstance();
								if (bapi.inBank(player)) {
									String bank = bapi.getBank(player);
									if (!player.getItemInHand().getType().equals(Material.AIR)) {
										// The item sold is the material the player is holding,
										// stored by its enum name so Material.valueOf can read it
										// back later.
										plugin.createShop(block, player, name, player.getItemInHand().getType().toString(), price, bank);
										player.sendMessage(ChatColor.GREEN + "You created a shop.");
									} else {
										player.sendMessage(ChatColor.RED + "You need to be holding an item.");
									}
								} else {
									player.sendMessage(ChatColor.RED + "You need a bank to create a shop.");
								}
							} else {
								player.sendMessage(ChatColor.RED + "You need to be looking at a chest.");
							}
						} else {
							player.sendMessage(ChatColor.RED + "That is already a shop.");
						}
					} catch (Exception e) {
						player.sendMessage(ChatColor.RED + "/mcshop create [name] [price]");
					}
				} else {
					player.sendMessage(ChatColor.RED + "/mcshop [create | pricecheck | buy | sell]");
				}
			} else {
				player.sendMessage(ChatColor.RED + "/mcshop [create | pricecheck | buy | sell]");
			}
		} else {
			sender.sendMessage(ChatColor.RED + "This is for player use only.");
		}
		// Every path reports the command as handled, so the server never shows its own usage text.
		return true;
	}

	/**
	 * Set once by the constructor; all shop data and pricing goes through it.
	 */
	private McMoneyShops plugin;
	
	public Command_McShop(McMoneyShops plugin) {
		this.plugin = plugin;
	}
}
