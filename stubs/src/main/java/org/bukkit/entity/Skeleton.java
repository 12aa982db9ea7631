// Stand-in for the Bukkit API.
package org.bukkit.entity;

/**
 * Bukkit's Skeleton is an interface; this stub is a class.
 */
public class Skeleton extends LivingEntity {
	public SkeletonType skeletonType = SkeletonType.NORMAL;

	public void setSkeletonType(SkeletonType type) { skeletonType = type; }

	public enum SkeletonType { NORMAL, WITHER }
}
