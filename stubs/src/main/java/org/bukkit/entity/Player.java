// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
	public String name;
	public List<String> permissions;
	public boolean sneaking;
	public Inventory open;

	/**
	 * Only listed nodes count; Bukkit also honours op status and defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public boolean isSneaking() { return sneaking; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

	public void openInventory(Inventory inventory) {
		open = inventory;
		String shown = name + " opens \"" + inventory.getName() + "\":";
		for (int slot = 0; slot < inventory.items.length; slot++) {
			ItemStack item = inventory.items[slot];
			if (item != null) shown += " " + slot + "=" + item.getItemMeta().getDisplayName();
		}
		System.out.println(shown);
	}

	public void closeInventory() {
		// Fails if nothing is open, unlike Bukkit.
		System.out.println(name + " closes \"" + open.getName() + "\"");
		open = null;
	}
}
