// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	Entity damager;

	/**
	 * Takes no cause or damage amount.
	 */
	public EntityDamageByEntityEvent(Entity damager, Entity entity) { super(entity); this.damager = damager; }

	public Entity getDamager() { return damager; }
}
