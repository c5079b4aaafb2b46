/*
 * Adds cookie-based muffins to a Bukkit server in three ways. On enable it registers shaped
 * crafting recipes. Commands matched by name, such as muffin, hand a player one cookie. A listener
 * grants regeneration after a cookie is eaten. onEnable must run first: it sets the logger field
 * that onDisable reads, and it registers this object for events, without which
 * onPlayerInteractEvent never fires. The interact handler records the player's hunger and held
 * stack size at the click, and a task run 100 ticks later compares them to decide whether a cookie
 * was eaten. Every recipe uses one 3x3 ring of wheat and differs only in the centre item.
 */
package com.obnevan;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Acts as both the plugin main class and its own event listener, so the same instance holds the
 * logger field, the command handler and the event handler.
 */
public class MainMuffins extends JavaPlugin implements Listener {
	//The java plugin class (extends java plugin)
	Logger log;
	/**
	 * Runs for every player interact event, whether a left or right click, on air or on a block;
	 * only a cookie held in hand leads to any further work.
	 */
	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent e)
	{
		// Hunger at click time, which the delayed task compares against; the anonymous class can
		// read it because it is never reassigned.
		int foodLevel=e.getPlayer().getFoodLevel();
		// The delayed task checks this same player object again 100 ticks later.
		final Player p=e.getPlayer();
		// Stack size before eating; for example, 5 cookies now and 4 after the delay counts as one
		// eaten.
		final int amount=p.getItemInHand().getAmount();
		final ItemStack item = e.getPlayer().getItemInHand();

		// Any other held item ends the handler, and no task is scheduled.
		if (item.getType().equals(Material.COOKIE))
		{
			// After a delay, grant regeneration if the cookie was actually eaten
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				// This runs 100 ticks (about 5 seconds at 20 ticks per second) after the click, on
				// the main server thread, which the player and potion calls below need.
				@Override
				public void run() {
					// Both conditions must hold. Food must have risen since the click, and the
					// held stack must have shrunk. For example, food going from 14 to 16 while
					// cookies go from 5 to 4 passes. A player whose food stays at 20 never passes.
					if (p.getFoodLevel()>foodLevel)
					{
						// Reads whatever is in hand after the delay, not the stack captured at the
						// click, so switching slots changes what is compared.
						if(p.getItemInHand().getAmount()<amount)
						{

							// Duration is in ticks and the amplifier is zero-based. 12000 ticks is
							// ten minutes at 20 ticks per second, and amplifier 3 is Regeneration
							// IV.
							p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
									12000, 3));

						}
					}

				}
			}, 100L);


		}
	}
	//This command is used by the user

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a player can be given a muffin, so any other sender, such as the console, is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "Only players can get muffins!");
			// Returning true tells Bukkit the command was handled, so no usage text is shown to
			// the sender.
			return true;
		}
		// The cast cannot fail here, because the check above has already returned for every sender
		// that is not a player.
		final Player player = (Player)sender;
		// If the player typed /muffin then do the following...
		if (cmd.getName().equalsIgnoreCase("muffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a muffin <3");
			// Every branch gives one plain cookie with no name or lore, unlike the named crafted
			// muffins; the flavour appears only in the chat message.
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		// These are separate ifs rather than else-if, but a command has a single name, so at most
		// one branch matches.
		if (cmd.getName().equalsIgnoreCase("bloodmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a blood muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("raspberrymuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a raspberry muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("cranberrymuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a cranberry muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("applemuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a apple muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("cinnamonmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a cinnamon muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("pekanmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a pekan muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("pumpkinmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a pumpkin muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("nutmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a nut muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("datenutmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a datenut muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("lemonmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a lemon muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("bananamuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a banana muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("orangemuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a orange muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("peachmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a peach muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("strawberrymuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a strawberry muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("blueberrymuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a blueberry muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("poisonberrymuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a poisonberry muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("almondmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a almond muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("chocolatemuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a chocolate muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("carrotmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a carrot muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("pumpernickelmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a pumpernickel muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("starwarsmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a starwars muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}
		if (cmd.getName().equalsIgnoreCase("cigarmuffin")) {
			player.sendMessage(ChatColor.DARK_RED + "Heres a cigar muffin <3");
			player.getInventory().addItem(new ItemStack(Material.COOKIE, 1)); //muffin id
		}

		// Names that match no branch also reach this return; they count as handled, but the player
		// receives nothing.
		return true;
	}
	//Called when plugin is disabled
	public void onDisable() {
		// Uses the field set in onEnable; it holds the same plugin logger as the next line, so
		// both messages go to one log.
		log.info("CraftMuffins Disabled!");
		this.getLogger().info("Muffins plugin by BakerBob! Disabling!");
	}
	//Called when plugin is enabled
	public void onEnable(){
		//plugin is enabled
		ItemStack strawberryMuffin = new ItemStack(Material.COOKIE);
		// The meta is a working copy, and changes reach the item only when it is set back with
		// setItemMeta below.
		ItemMeta strawberryMeta = strawberryMuffin.getItemMeta();
		// The empty string turns the expression into String concatenation, since two ChatColor
		// values cannot be added directly.
		strawberryMeta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "Strawberry Muffin");
		ArrayList<String> strawberryLore = new ArrayList<String> ();
		strawberryLore.add(ChatColor.DARK_AQUA + "Strawberry Muffin <3");
		strawberryMeta.setLore(strawberryLore);
		strawberryMuffin.setItemMeta(strawberryMeta);
		// The result is this named cookie, so crafting it yields the display name and lore rather
		// than a bare cookie.
		ShapedRecipe strawberryRecipe = new ShapedRecipe(strawberryMuffin);
		// The '$' symbol fills the eight border slots and '*' fills the centre, so the recipe is
		// eight wheat around one bed.
		strawberryRecipe.shape("$$$","$*$","$$$").setIngredient('$', Material.WHEAT).setIngredient('*', Material.BED);
		Bukkit.getServer().addRecipe(strawberryRecipe);
		ItemStack muffin = new ItemStack(Material.COOKIE);
		ItemMeta muffinMeta = muffin.getItemMeta();
		muffinMeta.setDisplayName(ChatColor.BLUE + "" + ChatColor.BOLD + "Muffin");
		ArrayList<String> muffinLore = new ArrayList<String> ();
		muffinLore.add(ChatColor.DARK_AQUA + "Default Muffin <3");
		muffinMeta.setLore(muffinLore);
		muffin.setItemMeta(muffinMeta);
		ShapedRecipe muffinRecipe = new ShapedRecipe(muffin);
		// Same ring with an apple in the centre, producing the named Muffin; CraftMuffins3
		// registers the same grid with a bare cookie as its result.
		muffinRecipe.shape("$$$","$*$","$$$").setIngredient('$', Material.WHEAT).setIngredient('*', Material.APPLE);
		Bukkit.getServer().addRecipe(muffinRecipe);
		// Assigned during enable because onDisable reads this field; before this point it is still
		// null.
		log=this.getLogger();//Obtains a logger instance
		// This and the 22 calls below each add one more recipe with the wheat ring, varying only
		// the centre item.
		CraftMuffins(); //code to add muffins to crafting
		CraftMuffins2(); //code to add muffins to crafting
		CraftMuffins3(); //code to add muffins to crafting
		CraftMuffins4(); //code to add muffins to crafting
		CraftMuffins5(); //code to add muffins to crafting
		CraftMuffins6(); //code to add muffins to crafting
		CraftMuffins7(); //code to add muffins to crafting
		CraftMuffins8(); //code to add muffins to crafting
		CraftMuffins9(); //code to add muffins to crafting
		CraftMuffins10(); //code to add muffins to crafting
		CraftMuffins11(); //code to add muffins to crafting
		CraftMuffins12(); //code to add muffins to crafting
		CraftMuffins13(); //code to add muffins to crafting
		CraftMuffins14(); //code to add muffins to crafting
		CraftMuffins15(); //code to add muffins to crafting
		CraftMuffins16(); //code to add muffins to crafting
		CraftMuffins17(); //code to add muffins to crafting
		CraftMuffins18(); //code to add muffins to crafting
		CraftMuffins19(); //code to add muffins to crafting
		CraftMuffins20(); //code to add muffins to crafting
		CraftMuffins21(); //code to add muffins to crafting
		CraftMuffins22(); //code to add muffins to crafting
		CraftMuffins23(); //code to add muffins to crafting
		// Registers this instance so its @EventHandler method receives interact events; without it
		// the regeneration task is never scheduled.
		getServer().getPluginManager().registerEvents(this, this);
		getLogger().info("Muffins plugin by BakerBob! Enabled!");
		getLogger().info("This is a development build!");
	}
	//This is where we craft muffins
	public void CraftMuffins() {
		// The result is one bare cookie with default meta. The grid is eight wheat ('A') around
		// one centre ('B'), here a gold block; each CraftMuffinsN method below follows this
		// pattern with a different centre.
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.GOLD_BLOCK);
		// Each call adds a separate recipe to the server; calling this method twice would register
		// it twice.
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins2() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.BAKED_POTATO);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins3() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// Same ingredients as the named Muffin recipe built in onEnable, but this one yields a
		// bare cookie.
		recipe.setIngredient('B', Material.APPLE);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins4() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.GOLDEN_CARROT);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins5() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.ROTTEN_FLESH);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins6() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.WATER_BUCKET);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins7() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.CARROT);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins8() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// The centre is itself a cookie, so one cookie plus eight wheat gives back one cookie.
		recipe.setIngredient('B', Material.COOKIE);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins9() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.SPIDER_EYE);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins10() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.BRICK);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins11() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.FLINT);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins12() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.MELON_SEEDS);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins13() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.GLOWSTONE_DUST);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins14() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// A melon block in the centre; CraftMuffins21 uses the melon item, so the two recipes do
		// not share an ingredient.
		recipe.setIngredient('B', Material.MELON_BLOCK);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins15() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.PUMPKIN_PIE);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins16() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.RAW_FISH);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins17() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.GHAST_TEAR);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins18() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// Like every method here, it yields one plain cookie; a poisonous centre adds no effect to
		// the result.
		recipe.setIngredient('B', Material.POISONOUS_POTATO);
		getServer().addRecipe(recipe);
	}
	public void CraftMuffins19() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.CAKE);
		getServer().addRecipe(recipe);
	}

	public void CraftMuffins20() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// Pumpkin seeds in the centre; CraftMuffins15 uses pumpkin pie, so each of these is a
		// separate recipe.
		recipe.setIngredient('B', Material.PUMPKIN_SEEDS);
		getServer().addRecipe(recipe);
	}

	public void CraftMuffins21() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		recipe.setIngredient('B', Material.MELON);
		getServer().addRecipe(recipe);
	}

	public void CraftMuffins22() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// A nether star in the centre still yields a single plain cookie, the same output as every
		// other method here.
		recipe.setIngredient('B', Material.NETHER_STAR);
		getServer().addRecipe(recipe);
	}

	public void CraftMuffins23() {
		ShapedRecipe recipe = new ShapedRecipe(new ItemStack(Material.COOKIE, 1));
		recipe.shape(new String[] {"AAA", "ABA", "AAA"});
		recipe.setIngredient('A', Material.WHEAT);
		// Same grid and ingredients as the strawberry recipe in onEnable, but the result here is a
		// bare cookie rather than the named Strawberry Muffin.
		recipe.setIngredient('B', Material.BED);
		getServer().addRecipe(recipe);
	}
}
