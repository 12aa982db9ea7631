// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * Bukkit's Inventory is an interface; this stub is a class.
 */
public class Inventory {
	String name;
	public ItemStack[] items;

	public Inventory(int size, String name) { items = new ItemStack[size]; this.name = name; }

	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public String getName() { return name; }
}
