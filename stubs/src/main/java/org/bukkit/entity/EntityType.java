// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	BLAZE, CHICKEN, CREEPER, ENDERMAN, HORSE, IRON_GOLEM, MAGMA_CUBE, PIG, PLAYER, SHEEP, SKELETON, SLIME, SNOWMAN, VILLAGER, WITCH, ZOMBIE
}
