// Stand-in of the McMoneyBanks plugin's BankAPI.
package sylario.McMoneyBanks;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class BankAPI {
	private static final BankAPI instance = new BankAPI();
	private final Map<String, Double> money = new HashMap<String, Double>();
	private final Map<String, String> banks = new HashMap<String, String>();

	public static BankAPI getInstance() {
		return instance;
	}

	public boolean inBank(Player player) {
		return banks.containsKey(player.getName());
	}

	public String getBank(Player player) {
		return banks.get(player.getName());
	}

	public void setBank(Player player, String bank) {
		banks.put(player.getName(), bank);
	}

	public double getMoney(String bank) {
		return money.getOrDefault(bank, 0.0);
	}

	public void addMoney(String bank, double amount) {
		money.put(bank, getMoney(bank) + amount);
	}

	public void removeMoney(String bank, double amount) {
		addMoney(bank, -amount);
	}
}
