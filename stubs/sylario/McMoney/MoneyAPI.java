// Stand-in of the McMoney plugin's MoneyAPI.
package sylario.McMoney;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class MoneyAPI {
	private static final MoneyAPI instance = new MoneyAPI();
	private final Map<String, Double> money = new HashMap<String, Double>();

	public static MoneyAPI getInstance() {
		return instance;
	}

	public double getMoney(Player player) {
		return money.getOrDefault(player.getName(), 0.0);
	}

	public void addMoney(Player player, double amount) {
		money.put(player.getName(), getMoney(player) + amount);
	}

	public void removeMoney(Player player, double amount) {
		addMoney(player, -amount);
	}
}
