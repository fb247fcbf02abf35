/*
 * Runs the shop plugin on the stub server by feeding it script lines, capturing what it prints and
 * checking the output for expected fragments. Shops sit at distinct x coordinates because blocks
 * and balances live in static maps that outlast each run. Each play call builds a fresh Server, so
 * its players start empty.
 */
package sylario.McMoneyShops;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class McMoneyShopsTest {
	private static final File CONFIG = new File("plugins/McMoneyShops/config.yml");

	private static String play(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output goes to a UTF-8 buffer for one run, and finally restores System.out even if the
		// run throws.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			new Server().play(new BufferedReader(new StringReader(lines)));
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8").replaceAll("\u00A7.", "");
	}

	// Each test has its own stocked chest at x 0 0, maker Mx, bank Bx and customer Px.
	private static String shop(String x) {
		// Mx's single stone lands in slot 0, the hand slot. replace swaps every letter x, so the
		// template must hold no other x.
		return "block x 0 0 CHEST\nfill x 0 0 STONE 10\njoin Mx Bx\ngive Mx STONE 1\nlook Mx x 0 0\nMx /mcshop create Rocks 2\nlook Px x 0 0\n".replace("x", x);
	}

	private static void expect(String out, String... texts) {
		for (String text : texts) {
			assertTrue(text + " in:\n" + out, out.contains(text));
		}
	}

	@Before
	public void defaults() {
		// Each run starts from the bundled config unless the test writes its own file.
		CONFIG.delete();
	}

	@Test
	public void startSavesTheDefaultConfig() throws Exception {
		play("");
		expect(new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8"), "Tax: {Enabled: false, Rate: 0.05}");
	}

	@Test
	public void create() throws Exception {
		// The later lines check, in order: a chest that is already a shop, a target that is not a
		// chest, a player with no bank, an empty hand, and a price that is not a number.
		expect(play(shop("20") + "show 20 0 0\nshow 20 -1 0\nP20 /mcshop create A 1\nlook P20 21 0 0\nP20 /mcshop create A 1\nblock 21 0 0 CHEST\n"
				+ "P20 /mcshop create A 1\njoin P20 B\nP20 /mcshop create A 1\nP20 /mcshop create A one\n"),
				"[M20] You created a shop.", "CHEST\n  WRITTEN_BOOK 1 \"ShopBook\" by McMoneyShops [M20, Rocks, STONE, 2.0, B20]", "GLOWSTONE",
				"That is already a shop.", "looking at a chest.", "You need a bank", "holding an item.", "[P20] /mcshop create [name] [price]");
	}

	@Test
	public void pricecheck() throws Exception {
		expect(play(shop("30") + "P30 /mcshop pc 3\nP30 /mcshop pricecheck x\n"),
				"Prices for 3\n[P30] Buy Price: $6.0\n[P30] sell Price: $6.0", "[P30] /mcshop pricecheck [amount]");
	}

	@Test
	public void buy() throws Exception {
		// Trace: $10 buys 3 at $2, leaving $4, so the second 3 fails. With $94, the order for 8
		// exceeds the 7 left. The receipt takes one slot, and 2300 more stone fills the other 35
		// slots to 64, so the last buy finds no room and the bank stays at $6.0.
		expect(play(shop("40") + "money P40 10\nP40 /mcshop buy 3\nP40 /mcshop buy 3\nmoney P40 90\nP40 /mcshop buy 8\n"
				+ "P40 /mcshop buy 0\nP40 /mcshop buy x\nbank B40\nshow P40\nshow 40 0 0\ngive P40 STONE 2300\nP40 /mcshop buy 2\nbank B40\n"),
				"You got 3 of STONE for $6.0.", "[P40] You don't have enough", "Not enough items in stock.", "room for that.\nB40 has $6.0",
				"[P40] /mcshop buy [amount]\n[P40] /mcshop buy [amount]", "B40 has $6.0", "  STONE 3\n  WRITTEN_BOOK 1 \"Receipt\"", "  STONE 7");
	}

	@Test
	public void sell() throws Exception {
		// Selling 2 drains the bank's $4, 6 exceeds the 3 held, and 3 finds $0. The chest then
		// holds 12 stone, and 1652 more makes 1664, which fills 26 slots of 64, so the final sale
		// has no room.
		expect(play(shop("50") + "give P50 STONE 5\nbank B50 4\nP50 /mcshop sell 2\nP50 /mcshop sell 6\nP50 /mcshop sell 3\nmoney P50\nshow 50 0 0\nfill 50 0 0 STONE 1652\nbank B50 2\nP50 /mcshop sell 1\n"),
				"You sold 2 of STONE for $4.0.", "[P50] You don't have enough", "can't afford to buy that much.\n[P50] The shop only has $0.0.",
				"P50 has $4.0", "  STONE 12", "The shop has no room");
	}

	@Test
	public void clickShowsTheCardToOthersOnly() throws Exception {
		expect(play(shop("60") + "click P60 right\nclick M60 left\n"),
				"Rocks:\n[P60] Item: STONE\n[P60] Price: 2.0\n[P60] Stock: 10\n[P60] ------------------------\ncancelled\ndone");
	}

	@Test
	public void onlyTheMakerBreaksTheShop() throws Exception {
		expect(play(shop("70") + "break P70\nlook P70 70 -1 0\nbreak P70\nbreak M70\nshow 70 0 0\n"),
				"[P70] You can not break a Chest Shop.\ncancelled\n[P70] You can not break a Chest Shop.\ncancelled\ndone\nAIR");
	}

	@Test
	public void taxAndReceiptsFromConfig() throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), "Tax: {Enabled: true, Rate: 0.05}\nReceipt: true".getBytes());
		// At a 5% rate, 3 at $2 costs 6.0 + 0.3 = 6.3.
		expect(play(shop("80") + "money P80 100\nP80 /mcshop buy 3\nshow P80\n"), "for $6.3.", "  $ 6.0\n+ $ 0.3\n= $ 6.3");
		Files.write(CONFIG.toPath(), "Receipt: false".getBytes());
		// A new Server means a new, empty P80, who must look again. The rewritten file has no Tax
		// entry, and the expected $2.0 shows no tax.
		String out = play("look P80 80 0 0\nP80 /mcshop buy 1\nshow P80\n");
		assertTrue(out.contains("for $2.0.") && !out.contains("Receipt"));
	}

	@Test
	public void wrongUse() throws Exception {
		String usage = "[Q] /mcshop [create | pricecheck | buy | sell]\n";
		// An empty subcommand, an unknown one and too many words each print the usage.
		expect(play("Q /mcshop\nQ /mcshop list 1\nQ /mcshop list a b\nconsole /mcshop buy 1\n"), usage + usage + usage, "[console] This is for player use only.");
	}
}
