// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	static int count;
	public int id = ++count;
	public EntityType type;
	public World world;
	public Location location;
	public Vector velocity;

	public EntityType getType() { return type; }
	public World getWorld() { return world; }
	public Location getLocation() { return location; }
	/**
	 * Only stores the vector; nothing here moves the entity by it.
	 */
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public boolean teleport(Location location) { this.location = location; return true; }
	public void remove() { world.entities.remove(this); }
}
