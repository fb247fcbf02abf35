/*
 * Runs the plugin. On enable it registers its own event handlers, hands the mcshop command to
 * Command_McShop and writes the default config values. A shop is an ordinary chest whose slot 0
 * holds a written book titled ShopBook by McMoneyShops. The book's pages store maker, shop name,
 * item material name, unit price and bank, and the getters read them back page by page. Event
 * handlers keep anyone but the maker from breaking a shop or the block under it, and show
 * non-makers the shop details instead of opening it; price helpers compute taxed buy totals,
 * untaxed sell totals and receipt books.
 */
package sylario.McMoneyShops;

import sylario.McMoneyShops.Commands.Command_McShop;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class McMoneyShops extends JavaPlugin implements Listener {

	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		this.getCommand("mcshop").setExecutor(new Command_McShop(this));
		Configuration config = this.getConfig();
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	public void onDisable() {
		
	}
	
	@EventHandler
	public void onBlockClick(PlayerInteractEvent e) {
		// Both left and right clicks are covered. The maker's clicks are not cancelled, so the
		// maker can open the chest and restock it.
		if ((e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) || (e.getAction().equals(Action.LEFT_CLICK_BLOCK))) {
			Block block = e.getClickedBlock();
			Player player = e.getPlayer();
			if (isShop(block)) {
				if (!player.getName().equals(getMaker(block))) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.GOLD + "-- McMoney Chest Shop --");
					player.sendMessage(ChatColor.AQUA + getName(block) + ":");
					player.sendMessage(ChatColor.GREEN + "Item: " + ChatColor.WHITE + getItem(block));
					player.sendMessage(ChatColor.GREEN + "Price: " + ChatColor.WHITE + getPrice(block));
					player.sendMessage(ChatColor.GREEN + "Stock: " + ChatColor.WHITE + getAmountInStock(block));
					player.sendMessage(ChatColor.GOLD + "------------------------");
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Block block = e.getBlock();
		Player player = e.getPlayer();
		if (isShop(block)) {
			if (!player.getName().equals(getMaker(block))) {
				e.setCancelled(true);
				player.sendMessage(ChatColor.RED + "You can not break a Chest Shop.");
			}
		} else if (isShop(block.getRelative(BlockFace.UP))) {
			if (!player.getName().equals(getMaker(block.getRelative(BlockFace.UP)))) {
				e.setCancelled(true);
				player.sendMessage(ChatColor.RED + "You can not break a Chest Shop.");
			}
		}
	}
	
	public boolean isShop(Block block) {
		boolean shop = false;
		// A shop needs all of these: a chest, a written book in slot 0, and that book's title and
		// author matching what createShop writes.
		if (block.getType().equals(Material.CHEST)) {
			Chest chest = (Chest) block.getState();
			if (chest.getInventory().contains(Material.WRITTEN_BOOK)) {
				if (chest.getInventory().getItem(0) != null && chest.getInventory().getItem(0).getType() == Material.WRITTEN_BOOK) {
					ItemStack sb = chest.getInventory().getItem(0);
					BookMeta book = (BookMeta) sb.getItemMeta();
					if (book.getTitle().equals("ShopBook") && book.getAuthor().equals("McMoneyShops")) {
						shop = true;
					}
				}
			}
		}
		return shop;
	}
	
	public ItemStack getShopBook(Block block) {
		Chest chest = (Chest) block.getState();
		ItemStack sb = chest.getInventory().getItem(0);
		return sb;
	}
	
	public String getMaker(Block block) {
		BookMeta meta = (BookMeta) getShopBook(block).getItemMeta();
		// Bukkit numbers book pages from 1. createShop adds pages in the order maker, name, item,
		// price, bank, so page 1 holds the maker's player name.
		String maker = meta.getPage(1);
		return maker;
	}
	
	public String getName(Block block) {
		BookMeta meta = (BookMeta) getShopBook(block).getItemMeta();
		String name = meta.getPage(2);
		return name;
	}
	
	public String getItem(Block block) {
		BookMeta meta = (BookMeta) getShopBook(block).getItemMeta();
		String item = meta.getPage(3);
		return item;
	}
	
	public double getPrice(Block block) {
		BookMeta meta = (BookMeta) getShopBook(block).getItemMeta();
		double price = Double.parseDouble(meta.getPage(4));
		return price;
	}
	
	public String getBank(Block block) {
		BookMeta meta = (BookMeta) getShopBook(block).getItemMeta();
		String bank = meta.getPage(5);
		return bank;
	}
	
	public int getAmountInStock(Block block) {
		int amount = 0;
		Chest chest = (Chest) block.getState();
		Inventory inv = chest.getInventory();
		for (ItemStack stack : inv.getContents()) {
			if (stack != null) {
				// isSimilar ignores stack size, so each stack of the shop's material counts
				// whatever its amount; for example, stacks of 64 and 10 give 74.
				if (stack.isSimilar(new ItemStack(Material.valueOf(getItem(block)), 1))) {
					amount = amount + stack.getAmount();
				}
			}
		}
		return amount;
	}
	
	/**
	 * Reads the same page 4 as getPrice.
	 */
	public double getUnitPrice(Block block) {
		ItemStack sb = getShopBook(block);
		BookMeta meta = (BookMeta) sb.getItemMeta();
		double price = Double.parseDouble(meta.getPage(4));
		return price;
	}
	
	/**
	 * With tax on, the plain total is multiplied by 1 plus Tax.Rate and rounded to cents: a price
	 * of 2.5, an amount of 3 and a rate of 0.1 give 7.5 and then 8.25. Without tax, the total is
	 * not rounded.
	 */
	public double getFullPrice(double price, int amount) {
		double fullprice = price * amount;
		if (this.getConfig().getBoolean("Tax.Enabled")) {
			double newprice = fullprice * (1 + getConfig().getDouble("Tax.Rate"));
			fullprice = round(newprice);
		}
		return fullprice;
	}
	
	public double getSellPrice(double price, int amount) {
		double sellprice = price * amount;
		return sellprice;
	}
	
	/**
	 * Rounds half up to two decimals by going through whole cents: 8.254 becomes 825.4, then 825,
	 * then 8.25.
	 */
	private double round(double number) {
		double rounded = Math.round(number * 100);
		rounded = rounded / 100;
		return rounded;
	}
	
	public void createShop(Block block, Player maker, String name, String item, Double price, String bank) {
		Chest chest = (Chest) block.getState();
		ItemStack sb = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta meta = (BookMeta) sb.getItemMeta();
		meta.setTitle("ShopBook");
		meta.setAuthor("McMoneyShops");
		meta.addPage(maker.getName());
		meta.addPage(name);
		meta.addPage(item);
		meta.addPage(price.toString());
		meta.addPage(bank);
		sb.setItemMeta(meta);
		// Whatever sat in slot 0 is moved to the first empty slot before the book takes slot 0,
		// because isShop only looks there.
		chest.getInventory().setItem(chest.getInventory().firstEmpty(), chest.getInventory().getItem(0));
		chest.getInventory().setItem(0, sb);
		// The block below the chest becomes glowstone, which onBlockBreak guards along with the
		// chest.
		chest.getLocation().add(0, -1, 0).getBlock().setType(Material.GLOWSTONE);
	}
	
	public ItemStack createReceipt(String name, String item, int amount, double price) {
		ItemStack receipt = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta meta = (BookMeta) receipt.getItemMeta();
		meta.setTitle("Receipt");
		meta.setAuthor("McMoneyShops");	
		// Both totals are rounded to cents so they can be compared; they differ only when tax
		// changes the rounded total. In that case the page shows subtotal, tax and total, for
		// example 7.5 + 0.75 = 8.25.
		double notaxprice = round(price * amount);
		double fullprice = getFullPrice(price, amount);
		if (fullprice != notaxprice) {
			double tax = round(fullprice - notaxprice);
			meta.addPage(name + "\n\n" + item + "\n" + amount + "\n\n  $ " + notaxprice + "\n+ $ " + tax + "\n= $ " + fullprice);
		} else {
			meta.addPage(name + "\n\n" + item + "\n" + amount + "\n\n$ " + notaxprice);
		}
		meta.addPage("Thank you for buying from " + name + ". We hope you come back soon!");
		receipt.setItemMeta(meta);
		return receipt;
	}
}
