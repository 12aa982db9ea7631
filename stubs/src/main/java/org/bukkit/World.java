// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.*;

public class World {
	public List<Entity> entities = new ArrayList<Entity>();

	public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }

	/**
	 * Only skeletons get their own class, unlike Bukkit.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		return add(type == EntityType.SKELETON ? new Skeleton() : new LivingEntity(), location, type);
	}

	public Entity add(Entity entity, Location location, EntityType type) {
		entity.world = this;
		entity.location = location;
		entity.type = type;
		entities.add(entity);
		return entity;
	}
}
