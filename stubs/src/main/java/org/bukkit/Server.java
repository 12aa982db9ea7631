// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names, ticks its tasks every 50 ms and plays typed lines as players.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public World world = new World();
	public Map<Method, Listener> handlers = new HashMap<Method, Listener>();
	public List<Runnable> tasks = new ArrayList<Runnable>();
	List<String> commands = new ArrayList<String>();
	public Map<String, Player> players = new HashMap<String, Player>();
	public JavaPlugin plugin;

	public Server() throws Exception {
		Bukkit.server = this;
		Scanner yml = new Scanner(getClass().getResourceAsStream("/plugin.yml"));
		String main = null;
		while (yml.hasNextLine()) {
			String line = yml.nextLine();
			if (line.startsWith("main: ")) main = line.substring(6).trim();
			if (line.matches("  \\w+:.*")) commands.add(line.trim().split(":")[0]);
		}
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.onEnable();
	}

	/**
	 * Ignores the holder, which Bukkit keeps as the inventory's owner.
	 */
	public Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }

	/**
	 * Ignores the plugin and keys handlers by method alone, while Bukkit also records priority and
	 * ignoreCancelled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	/**
	 * Ignores delay and period, so every tick runs every task, whereas Bukkit counts both in
	 * server ticks; the return value is the task count, not a scheduler id.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		return tasks.size();
	}

	/**
	 * Runs handlers in hash order, whereas Bukkit orders them by priority.
	 */
	boolean call(Event event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) handler.getKey().invoke(handler.getValue(), event);
		}
		return event.cancelled;
	}

	public synchronized void tick() {
		for (Runnable task : tasks) task.run();
	}

	Location at(String[] words, int i) {
		return new Location(Double.parseDouble(words[i]), Double.parseDouble(words[i + 1]), Double.parseDouble(words[i + 2]));
	}

	Entity entity(String id) {
		for (Entity entity : world.entities) if (String.valueOf(entity.id).equals(id)) return entity;
		return null;
	}

	public synchronized void run(String line) throws Exception {
		String[] words = line.split(" ");
		String verb = words[0];
		if (verb.equals("join")) {
			Player player = new Player();
			player.name = words[1];
			player.permissions = Arrays.asList(words).subList(2, words.length);
			players.put(player.name, (Player) world.add(player, new Location(0, 64, 0), EntityType.PLAYER));
		} else if (verb.equals("list")) {
			for (Entity e : world.entities) {
				String name = e instanceof LivingEntity ? ((LivingEntity) e).customName : null;
				System.out.println(e.id + " " + e.type + (e instanceof Skeleton ? " " + ((Skeleton) e).skeletonType : "") + " "
						+ e.location.x + " " + e.location.y + " " + e.location.z + (name == null ? "" : " " + name));
			}
		} else if (verb.equals("push") || verb.equals("tp")) {
			Entity entity = entity(words[1]);
			if (verb.equals("push") || !call(new EntityTeleportEvent(entity))) entity.location = at(words, 2);
		} else {
			Player player = players.get(verb);
			verb = words[1];
			if (verb.equals("move")) {
				player.location = at(words, 2);
			} else if (verb.equals("sneak")) {
				player.sneaking = !player.sneaking;
			} else if (verb.startsWith("/")) {
				if (commands.contains(verb.substring(1))) plugin.onCommand(player, new Command(), verb.substring(1), Arrays.copyOfRange(words, 2, words.length));
				else player.sendMessage("Unknown command");
			} else if (verb.equals("click")) {
				int slot = Integer.parseInt(words[2]);
				ItemStack item = slot < 0 ? null : player.open.items[slot] == null ? new ItemStack(Material.AIR) : new ItemStack(player.open.items[slot]);
				call(new InventoryClickEvent(player, player.open, item));
			} else if (verb.equals("hit")) {
				Entity entity = entity(words[2]);
				if (!call(new EntityDamageByEntityEvent(player, entity))) entity.remove();
			} else if (verb.equals("say")) {
				String text = line.substring(line.indexOf(" say ") + 5);
				if (!call(new PlayerChatEvent(player, text))) System.out.println("<" + player.name + "> " + text);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		final Server server = new Server();
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() { server.tick(); }
		}, 0, 50);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
