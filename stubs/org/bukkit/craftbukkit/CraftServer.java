// Stand-in for the server: one class is the server, plug-in manager, scheduler, world and console.
// It loads the plug-in from plugin.yml as the server does, then takes the typed lines the README lists.
package org.bukkit.craftbukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.CraftEntity.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.hanging.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public class CraftServer implements Server, PluginManager, BukkitScheduler, World, CommandSender {
	public final PrintStream out;
	final ArrayList<CraftEntity> entities = new ArrayList<>();
	private final ArrayList<CraftPlayer> players = new ArrayList<>();
	private final ArrayList<Listener> listeners = new ArrayList<>();
	private final ArrayList<Task> tasks = new ArrayList<>();
	private final HashMap<String, PluginCommand> commands = new HashMap<>();
	private final Logger logger = new Logger(null, null) {
		public void log(LogRecord record) { out.println("[log] " + record.getMessage()); }
	};
	private final String pluginName;
	private final JavaPlugin plugin;
	private long currentTick;
	private int lastTaskId;

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
			server.type(line);
	}

	@SuppressWarnings("unchecked")
	public CraftServer(File folder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		for (String name : cmds.keySet()) {
			Object usage = cmds.get(name).get("usage");
			commands.put(name, new PluginCommand(name, usage == null ? "/" + name : usage.toString()));
		}
		pluginName = (String) yml.get("name");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + pluginName), commands);
		plugin.onEnable();
	}

	/** Runs one typed line; what the plug-in throws is logged, as the server does. */
	public void type(String line) {
		String[] w = line.split(" ");
		safely(() -> {
			CraftPlayer p = getPlayer(w[0]);
			ItemStack held = p == null ? null : p.getInventory().getItemInMainHand();
			String rest = line.substring(w[0].length()).trim();
			if (w[0].equals("join")) {
				players.add(p = new CraftPlayer(this, w[1], at(w)));
				callEvent(new PlayerJoinEvent(p));
			} else if (line.startsWith("spawn zombie")) {
				new CraftEntity.Living(this, "zombie", at(w));
			} else if (line.startsWith("spawn armorstand")) {
				new CraftEntity.Stand(this, at(w));
			} else if (line.startsWith("spawn itemframe")) {
				new CraftEntity.Frame(this, at(w));
			} else if (w[0].equals("tick")) {
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--)
					tick();
			} else if (line.startsWith("/")) {
				command(this, line, false);
			} else if (rest.startsWith("/")) {
				command(p, rest, false);
			} else if (w[1].equals("tab")) {
				command(p, line.substring(line.indexOf('/')), true);
			} else if (w[1].equals("right") || w[1].equals("left")) {
				callEvent(new PlayerInteractEvent(p, w[1].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
			} else if (w[1].equals("drop") && held.getType() != Material.AIR) {
				PlayerDropItemEvent event = new PlayerDropItemEvent(p, new CraftEntity.Drop(p, held));
				callEvent(event);
				if (!event.isCancelled())
					p.slots[p.held] = null;
			} else if (w[1].equals("break")) {
				BlockBreakEvent event = new BlockBreakEvent(p);
				callEvent(event);
				out.println("[world] " + (event.isCancelled() ? "the block did not break" : "the block broke"));
			} else if (w[1].equals("die")) {
				p.die();
			} else if (w[1].equals("give")) {
				p.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
			} else if (w[1].equals("hold")) {
				p.held = Integer.parseInt(w[2]);
			} else if (w[1].equals("look")) {
				String name = held.getItemMeta() == null ? null : held.getItemMeta().getDisplayName();
				ArrayList<String> items = new ArrayList<>();
				for (ItemStack s : p.slots)
					if (s != null && s.getType() != Material.AIR)
						items.add(s.getType() + " x" + s.getAmount());
				out.println("[look] " + (name == null ? held.getType() : name.replaceAll("\u00a7.", "")) + "; effects " + p.effects.values() + "; health " + p.health + "; items " + items);
			}
		});
	}

	/** The place a join or spawn line gives, 0 64 0 by default. */
	private static double[] at(String[] w) {
		double[] at = { 0, 64, 0 };
		for (int i = 2; i < w.length; i++)
			at[i - 2] = Double.parseDouble(w[i]);
		return at;
	}

	/** Runs a command as the server does: when the plug-in returns false, the sender gets the usage. */
	private void command(CommandSender sender, String text, boolean tab) {
		String[] w = text.substring(1).split(" ", tab ? -1 : 0);
		PluginCommand c = commands.get(w[0].toLowerCase());
		String[] args = Arrays.copyOfRange(w, 1, w.length);
		// The usage is sent unchanged here, while Bukkit replaces <command> in it with the typed
		// label.
		if (c == null)
			sender.sendMessage("Unknown command");
		else if (tab)
			out.println("[tab] " + String.join(", ", c.getTabCompleter().onTabComplete(sender, c, w[0], args)));
		else if (!plugin.onCommand(sender, c, w[0], args))
			sender.sendMessage(c.getUsage());
	}

	/** A tick: the due tasks first, then the entities (snowballs fly). */
	void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks))
			if (t.next <= currentTick) {
				if (t.period > 0)
					t.next += t.period;
				else
					tasks.remove(t);
				safely(t.task::run);
			}
		for (CraftEntity e : new ArrayList<>(entities))
			if (!e.dead)
				e.tick();
	}

	/** A snowball hits an entity: it deals no damage itself; an item frame breaks unless that is cancelled. */
	void hit(CraftEntity snowball, CraftEntity entity) {
		callEvent(new EntityDamageByEntityEvent(snowball, entity));
		if (entity instanceof Hanging) {
			HangingBreakByEntityEvent event = new HangingBreakByEntityEvent((Hanging) entity, snowball);
			callEvent(event);
			if (!event.isCancelled())
				entity.remove();
		}
	}

	private interface Job {
		void run() throws Exception;
	}

	private void safely(Job job) {
		try {
			job.run();
		} catch (Exception e) {
			logger.warning(pluginName + " threw " + (e.getCause() != null ? e.getCause() : e));
		}
	}

	private static class Task {
		Runnable task;
		long next, period;
	}

	private int schedule(Runnable task, long delay, long period) {
		Task t = new Task();
		t.task = task;
		t.next = currentTick + Math.max(delay, 1);
		t.period = period;
		tasks.add(t);
		return ++lastTaskId;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return schedule(task, delay, Math.max(period, 1)); }

	public void callEvent(Event event) {
		for (Listener l : new ArrayList<>(listeners))
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					safely(() -> {
						m.setAccessible(true);
						m.invoke(l, event);
					});
	}

	/**
	 * The plug-in argument is ignored, so null is accepted here; Bukkit throws for a plug-in that
	 * is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public Plugin getPlugin(String name) { return name.equals(pluginName) ? plugin : null; }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return this; }
	public Logger getLogger() { return logger; }
	public Collection<? extends Player> getOnlinePlayers() { return players; }
	/**
	 * Only a whole name, ignoring case, matches here; Bukkit also falls back to the closest online
	 * name that starts with the given text.
	 */
	public CraftPlayer getPlayer(String name) {
		for (CraftPlayer p : players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}
	public void sendMessage(String message) { out.println("[console] " + message); }
	public String getName() { return "console"; }
}
