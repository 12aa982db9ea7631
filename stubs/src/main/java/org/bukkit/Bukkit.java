// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.List;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	/**
	 * Bukkit returns a PluginManager, not the server.
	 */
	public static Server getPluginManager() { return server; }
	public static Server getScheduler() { return server; }
	public static List<World> getWorlds() { return Arrays.asList(server.world); }
}
