// Stand-in for a Minecraft server, not a game: it loads one plugin through its plugin.yml, puts one player online
// and plays the host's part (commands, crafting, events, scheduled tasks) from console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final PrintStream out;
	private final Map<String, String> commands = new HashMap<String, String>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<Map.Entry<Long, Runnable>>();
	private final OnlinePlayer player = new OnlinePlayer("Alex");
	private final JavaPlugin plugin;
	private long tick;

	/** Loads the plugin that the loader's plugin.yml names, and enables it. */
	public StandInServer(ClassLoader loader, PrintStream out) throws Exception {
		this.out = out;
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		final String name = String.valueOf(description.get("name"));
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(command.toString().toLowerCase(Locale.ROOT), command.toString());
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		Logger logger = new Logger(name, null) {
		};
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				StandInServer.this.out.println("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		plugin.init(this, logger);
		plugin.onEnable();
	}

	/** Reads console lines until "stop" or the end of input, then disables the plugin. */
	public void console(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				handle(line.trim().split("\\s+"));
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				out.println("Cannot read \"" + line + "\": " + e.getMessage());
			}
			out.println(player.state());
		}
		plugin.onDisable();
	}

	private void handle(String[] words) {
		if (words[0].startsWith("/")) {
			String label = words[0].substring(1);
			// Only command names from plugin.yml are looked up; a real server also resolves their
			// aliases.
			String command = commands.get(label.toLowerCase(Locale.ROOT));
			if (command == null) {
				out.println("Unknown command");
			} else {
				// The return value is dropped here, while a real server prints the command's usage
				// when onCommand returns false.
				plugin.onCommand(player, new Command(command), label, Arrays.copyOfRange(words, 1, words.length));
			}
		} else if (words[0].equals("craft")) {
			craft(Arrays.copyOfRange(words, 1, words.length));
		} else if (words[0].equals("food")) {
			int food = Integer.parseInt(words[1]);
			if (food < 0 || food > 20) {
				throw new IllegalArgumentException("the food level is 0 to 20");
			}
			player.food = food;
		} else if (words[0].equals("eat")) {
			eat();
		} else if (words[0].equals("wait")) {
			for (long ticks = Long.parseLong(words[1]); ticks > 0; ticks--) {
				tick();
			}
		} else {
			throw new IllegalArgumentException("unknown word " + words[0]);
		}
	}

	private void craft(String[] names) {
		if (names.length != 9) {
			throw new IllegalArgumentException("craft takes 9 materials");
		}
		Material[] grid = new Material[9];
		for (int i = 0; i < 9; i++) {
			grid[i] = Material.valueOf(names[i]);
		}
		for (ShapedRecipe recipe : recipes) {
			if (matches(recipe, grid)) {
				out.println("Crafted " + describe(recipe.getResult()));
				return;
			}
		}
		out.println("No recipe matches");
	}

	private static boolean matches(ShapedRecipe recipe, Material[] grid) {
		String[] shape = recipe.getShape();
		for (int i = 0; i < 9; i++) {
			int row = i / 3, column = i % 3;
			// The shape must sit at the top-left of the grid; a real server also matches a smaller
			// shape shifted elsewhere or mirrored.
			char key = row < shape.length && column < shape[row].length() ? shape[row].charAt(column) : ' ';
			Material wanted = recipe.getIngredientMap().get(key);
			if ((wanted == null ? Material.AIR : wanted) != grid[i]) {
				return false;
			}
		}
		return true;
	}

	/** The player right-clicks in the air with the held item, and eats it if it is a cookie and they are hungry. */
	private void eat() {
		// As on a real server, a right-click in the air arrives already cancelled.
		PlayerInteractEvent event = new PlayerInteractEvent(player, true);
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)
					&& !(event.isCancelled() && handler.getValue().getAnnotation(EventHandler.class).ignoreCancelled())) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					// A handler's exception escapes console here, since only
					// IllegalArgumentException and IndexOutOfBoundsException are caught; a real
					// server logs it and goes on.
					throw new IllegalStateException(e);
				}
			}
		}
		ItemStack held = player.getItemInHand();
		if (held.getType() == Material.COOKIE && player.food < 20) {
			// Eating is instant and only food is tracked; a real server takes time to eat and also
			// adds saturation.
			player.food = Math.min(20, player.food + 2);
			if (held.getAmount() > 1) {
				player.inventory.set(0, withAmount(held, held.getAmount() - 1));
			} else {
				player.inventory.remove(0);
			}
		}
	}

	private void tick() {
		tick++;
		List<Map.Entry<Long, Runnable>> due = new ArrayList<Map.Entry<Long, Runnable>>();
		for (Map.Entry<Long, Runnable> task : tasks) {
			if (task.getKey() <= tick) {
				due.add(task);
			}
		}
		tasks.removeAll(due);
		for (Map.Entry<Long, Runnable> task : due) {
			task.getValue().run();
		}
	}

	private static ItemStack withAmount(ItemStack stack, int amount) {
		ItemStack copy = new ItemStack(stack.getType(), amount);
		copy.setItemMeta(stack.getItemMeta());
		return copy;
	}

	private static String describe(ItemStack stack) {
		String name = stack.getItemMeta().getDisplayName();
		List<String> lore = stack.getItemMeta().getLore();
		return stack.getType() + " x" + stack.getAmount() + (name == null ? "" : " \"" + name + "\"")
				+ (lore == null ? "" : " " + lore);
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void addRecipe(Recipe recipe) {
		recipes.add((ShapedRecipe) recipe);
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	@Override
	public void scheduleSyncDelayedTask(Plugin owner, Runnable task, long delay) {
		tasks.add(new SimpleEntry<Long, Runnable>(tick + delay, task));
	}

	private class OnlinePlayer implements Player {
		private final String name;
		private final List<ItemStack> inventory = new ArrayList<ItemStack>();
		private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
		private int food = 20;

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + " <- " + message);
		}

		@Override
		public void addPotionEffect(PotionEffect effect) {
			// Effects are only appended and never wear off; a real server keeps one per type and
			// counts its duration down.
			effects.add(effect);
		}

		@Override
		public int getFoodLevel() {
			return food;
		}

		@Override
		public ItemStack getItemInHand() {
			// The held item is the first stack, not a selected hotbar slot.
			return inventory.isEmpty() ? new ItemStack(Material.AIR, 0) : inventory.get(0);
		}

		@Override
		public Inventory getInventory() {
			return new Inventory() {
				@Override
				public void addItem(ItemStack... items) {
					for (ItemStack item : items) {
						add(item);
					}
				}
			};
		}

		private void add(ItemStack item) {
			for (int i = 0; i < inventory.size(); i++) {
				ItemStack stack = inventory.get(i);
				if (stack.getType() == item.getType()
						&& Objects.equals(stack.getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName())
						&& Objects.equals(stack.getItemMeta().getLore(), item.getItemMeta().getLore())) {
					// Stacks grow without the limit a real server puts on stack size.
					inventory.set(i, withAmount(stack, stack.getAmount() + item.getAmount()));
					return;
				}
			}
			inventory.add(withAmount(item, item.getAmount()));
		}

		String state() {
			String stacks = inventory.stream().map(StandInServer::describe).collect(Collectors.joining(", "));
			String active = effects.stream()
					.map(e -> e.getType() + " " + e.getDuration() + " ticks, amplifier " + e.getAmplifier())
					.collect(Collectors.joining(", "));
			return name + ": food " + food + ", inventory [" + stacks + "], effects [" + active + "]";
		}
	}

	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
				StandInServer.class.getClassLoader());
		new StandInServer(loader, System.out).console(new BufferedReader(new InputStreamReader(System.in)));
	}
}
