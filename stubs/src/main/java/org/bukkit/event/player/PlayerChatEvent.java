// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No setMessage, format or recipients here.
 */
public class PlayerChatEvent extends Event {
	Player player;
	String message;

	public PlayerChatEvent(Player player, String message) { this.player = player; this.message = message; }

	public Player getPlayer() { return player; }
	public String getMessage() { return message; }
}
