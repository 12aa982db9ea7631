// Stand-in for the Bukkit API.
package org.bukkit.entity;

/**
 * Bukkit's LivingEntity is an interface; this stub is a class.
 */
public class LivingEntity extends Entity {
	public String customName;
	public boolean customNameVisible;

	public void setCustomName(String name) { customName = name; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
}
