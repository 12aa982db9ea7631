// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Carries no slot or click type, unlike Bukkit's event.
 */
public class InventoryClickEvent extends Event {
	Player clicker;
	Inventory inventory;
	ItemStack item;

	public InventoryClickEvent(Player clicker, Inventory inventory, ItemStack item) { this.clicker = clicker; this.inventory = inventory; this.item = item; }

	public Player getWhoClicked() { return clicker; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getCurrentItem() { return item; }
}
