/*
 * Drives the plugin end to end through StandInServer and checks what it prints. Here the enable
 * log fills out[0] and out[1], and each console line then adds its own output plus one
 * player-state line, so results sit at fixed indexes. One test calls onCommand directly with a
 * sender that is not a player.
 */
package com.obnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Loads the plugin through plugin.yml as the stand-in server does, and drives it with console lines. */
class MainMuffinsTest {
	private static final String WHEAT_AROUND = "craft WHEAT WHEAT WHEAT WHEAT %s WHEAT WHEAT WHEAT WHEAT\n";

	/**
	 * A fresh server per call, so no recipes, items, food or ticks carry over between tests.
	 */
	private static String[] run(String lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bytes, true, "UTF-8");
		new StandInServer(MainMuffinsTest.class.getClassLoader(), out).console(new BufferedReader(new StringReader(lines)));
		return bytes.toString("UTF-8").split("\n");
	}

	@Test
	void enablesCraftsAndDisables() throws Exception {
		// Craft results land at 2, 4, 6 and 8 with state lines between them, and the disable log
		// lands at 10 and 11.
		String[] out = run(String.format(WHEAT_AROUND + WHEAT_AROUND + WHEAT_AROUND + WHEAT_AROUND + "stop\n",
				"BED", "APPLE", "GOLD_BLOCK", "WHEAT"));
		assertEquals("[Muffins] Muffins plugin by BakerBob! Enabled!", out[0]);
		assertEquals("[Muffins] This is a development build!", out[1]);
		assertEquals("Crafted COOKIE x1 \"" + ChatColor.BLUE + ChatColor.BOLD + "Strawberry Muffin\" ["
				+ ChatColor.DARK_AQUA + "Strawberry Muffin <3]", out[2]);
		assertEquals("Crafted COOKIE x1 \"" + ChatColor.BLUE + ChatColor.BOLD + "Muffin\" [" + ChatColor.DARK_AQUA
				+ "Default Muffin <3]", out[4]);
		// A GOLD_BLOCK centre yields a cookie with no name or lore, and a WHEAT centre matches no
		// recipe.
		assertEquals("Crafted COOKIE x1", out[6]);
		assertEquals("No recipe matches", out[8]);
		assertEquals("[Muffins] CraftMuffins Disabled!", out[10]);
		assertEquals("[Muffins] Muffins plugin by BakerBob! Disabling!", out[11]);
		assertEquals(12, out.length);
	}

	@Test
	void everyDeclaredCommandGivesOneCookieAndItsMessage() throws Exception {
		Map<String, Object> commands;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			commands = new Yaml().<Map<String, Map<String, Object>>>load(in).get("commands");
		}
		assertEquals(23, commands.size());
		StringBuilder lines = new StringBuilder();
		for (String command : commands.keySet()) {
			// Uppercase labels test that the command lookup ignores case.
			lines.append('/').append(command.toUpperCase()).append('\n');
		}
		String[] out = run(lines + "/pizza\n");
		int cookies = 0;
		for (String command : commands.keySet()) {
			// The key "muffin" leaves kind empty, so the message reads "Heres a muffin <3" with a
			// single space.
			String kind = command.replace("muffin", "");
			cookies++;
			assertEquals("Alex <- " + ChatColor.DARK_RED + "Heres a " + kind + (kind.isEmpty() ? "" : " ") + "muffin <3",
					out[2 * cookies]);
			// Command cookies carry no name or lore, so they all merge into one stack.
			assertEquals("Alex: food 20, inventory [COOKIE x" + cookies + "], effects []", out[2 * cookies + 1]);
		}
		// After 23 commands, /pizza lands at out[48] and its state line at out[49].
		assertEquals("Unknown command", out[2 * cookies + 2]);
		assertEquals("Alex: food 20, inventory [COOKIE x23], effects []", out[2 * cookies + 3]);
	}

	@Test
	void aCommandFromANonPlayerIsRefusedWithAMessage() {
		StringBuilder told = new StringBuilder();
		// A method reference serves as the sender because CommandSender has one method, and it is
		// no Player.
		assertTrue(new MainMuffins().onCommand(told::append, new Command("muffin"), "muffin", new String[0]));
		assertEquals(ChatColor.DARK_RED + "Only players can get muffins!", told.toString());
	}

	@Test
	void eatingACookieWhenHungryGivesRegenerationAfter100Ticks() throws Exception {
		// Two muffins so that eating leaves COOKIE x1; food 10 rises to 12.
		String[] out = run("/muffin\n/muffin\nfood 10\neat\nwait 99\nwait 1\n");
		assertEquals("Alex: food 12, inventory [COOKIE x1], effects []", out[7]);
		assertEquals("Alex: food 12, inventory [COOKIE x1], effects []", out[8]);
		// The effect appears on tick 100: wait 99 stops one tick short and wait 1 reaches it.
		assertEquals("Alex: food 12, inventory [COOKIE x1], effects [REGENERATION 12000 ticks, amplifier 3]", out[9]);
	}

	@Test
	void aCookieNotEatenGivesNoEffect() throws Exception {
		String[] out = run("/muffin\neat\nwait 100\n");
		assertEquals("Alex: food 20, inventory [COOKIE x1], effects []", out[4]);
		assertEquals("Alex: food 20, inventory [COOKIE x1], effects []", out[5]);
	}
}
