// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTeleportEvent extends EntityEvent {
	public EntityTeleportEvent(Entity entity) { super(entity); }
}
