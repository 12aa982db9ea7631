// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	Material type;
	String name;

	public ItemStack(Material type) { this.type = type; }
	public ItemStack(ItemStack stack) { type = stack.type; name = stack.name; }

	/**
	 * Gives meta even for AIR, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta() { ItemMeta meta = new ItemMeta(); meta.setDisplayName(name); return meta; }
	public void setItemMeta(ItemMeta meta) { name = meta.getDisplayName(); }

	public boolean equals(Object o) {
		return o instanceof ItemStack && ((ItemStack) o).type == type && Objects.equals(((ItemStack) o).name, name);
	}
}
