/*
 * Spawns mobs that a player picks from a chest-style menu, and holds them still at the spot where
 * they were spawned. Running the command opens the select menu. A click in that menu spawns the
 * mob at the clicker's position and records it in stillEntities with that position as its anchor.
 * A repeating task then keeps pulling each recorded mob back to its anchor. Sneak-hitting a
 * recorded mob opens an options menu, and the target is kept per player in entityOptions. From
 * there, Rename moves it into chatName so the player's next chat line becomes its name, and Remove
 * asks for confirmation before deleting it.
 */
package me.TelmeLix.entities;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Anchor for each frozen mob; entries are added only when a mob is spawned from the select
	 * menu and removed only on confirmed removal.
	 */
	public HashMap<Entity, Location> stillEntities = new HashMap<Entity, Location>();
	/**
	 * The mob a player last sneak-hit, kept while the options and confirm menus are open so their
	 * clicks know which mob to act on.
	 */
	public HashMap<Player, LivingEntity> entityOptions = new HashMap<Player, LivingEntity>();
	/**
	 * Players whose next chat message renames the mapped mob; each entry is used once and dropped.
	 */
	public HashMap<Player, LivingEntity> chatName = new HashMap<Player, LivingEntity>();
	/**
	 * 9*4 gives 36 slots in four rows, so slot 31 is the middle of the bottom row;
	 * onInventoryClick tells these three menus apart only by their titles.
	 */
	public Inventory entitySelect = Bukkit.getServer().createInventory(null, 9*4, ChatColor.BLACK + "Select Entity type to spawn");
	public Inventory optionsInventory = Bukkit.getServer().createInventory(null, 9*3, ChatColor.BLACK + "Entity Options:");
	public Inventory removeCheck = Bukkit.getServer().createInventory(null, 9*3, "Are you sure?");

	Items items = new Items();
	
	/**
	 * Each stack is both shown in a menu and compared with equals in onInventoryClick, so changing
	 * one here changes the menu and the click test together.
	 */
	ItemStack blaze = items.create(Material.BLAZE_ROD, ChatColor.GOLD + "Blaze");
	ItemStack chicken = items.create(Material.FEATHER, ChatColor.WHITE + "Chicken");
	ItemStack creeper = items.create(Material.SULPHUR, ChatColor.GREEN + "Creeper");
	ItemStack enderMan = items.create(Material.ENDER_PEARL, ChatColor.DARK_PURPLE + "EnderMan");
	ItemStack horse = items.create(Material.LEASH, ChatColor.GRAY + "Horse");
	ItemStack ironGolem = items.create(Material.IRON_BLOCK, ChatColor.WHITE + "IronGolem");
	ItemStack magmaCube = items.create(Material.MAGMA_CREAM, ChatColor.RED + "MagmaCube");
	ItemStack pig = items.create(Material.PORK, ChatColor.LIGHT_PURPLE + "Pig");
	ItemStack sheep = items.create(Material.WOOL, ChatColor.WHITE + "Sheep");
	ItemStack skeleton = items.create(Material.BOW, ChatColor.GRAY + "Skeleton");
	ItemStack slime = items.create(Material.SLIME_BALL, ChatColor.GREEN + "Slime");
	ItemStack snowGolem = items.create(Material.SNOW_BLOCK, ChatColor.WHITE + "SnowGolem");
	ItemStack villager = items.create(Material.EMERALD, ChatColor.GRAY + "Villager");
	ItemStack witherSkeleton = items.create(Material.STONE_SWORD, ChatColor.DARK_GRAY + "WitherSkeleton");
	ItemStack witch = items.create(Material.POTION, ChatColor.GREEN + "Witch");
	ItemStack zombie = items.create(Material.ROTTEN_FLESH, ChatColor.DARK_GREEN + "Zombie");
	
	ItemStack rename = items.create(Material.NAME_TAG, ChatColor.YELLOW + "Rename");
	ItemStack remove = items.create(Material.REDSTONE_BLOCK, ChatColor.RED + "Remove");
	
	ItemStack confirm = items.create(Material.EMERALD_BLOCK, ChatColor.DARK_GREEN + "Confirm");
	ItemStack cancel = items.create(Material.REDSTONE_BLOCK, ChatColor.DARK_RED + "Cancel");

	ItemStack exit = items.create(Material.ARROW, ChatColor.WHITE + "Exit");
	ItemStack back = items.create(Material.ARROW, ChatColor.WHITE + "Back");
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		
		// Top row holds slots 0 to 8; the second row uses 10 to 16, leaving its two edge slots
		// empty.
		entitySelect.setItem(0, blaze);
		entitySelect.setItem(1, chicken);
		entitySelect.setItem(2, creeper);
		entitySelect.setItem(3, enderMan);
		entitySelect.setItem(4, horse);
		entitySelect.setItem(5, ironGolem);
		entitySelect.setItem(6, magmaCube);
		entitySelect.setItem(7, pig);
		entitySelect.setItem(8, slime);
		
		entitySelect.setItem(10, sheep);
		entitySelect.setItem(11, skeleton);
		entitySelect.setItem(12, snowGolem);
		entitySelect.setItem(13, villager);
		entitySelect.setItem(14, witherSkeleton);
		entitySelect.setItem(15, witch);
		entitySelect.setItem(16, zombie);
		entitySelect.setItem(31, exit);
		
		
		/*		Entity Options GUI
		 * 
		 * |00||01||02||03||04||05||06||07||08|
		 * |09||10||11||12||13||14||15||16||17|
		 * |18||19||20||21||22||23||24||25||26|
		 * 
		 */
		
		optionsInventory.setItem(1, rename);
		// Exit at 22 is the centre of the bottom row of this three-row menu.
		optionsInventory.setItem(7, remove);
		optionsInventory.setItem(22, exit);
		
		removeCheck.setItem(11, confirm);
		removeCheck.setItem(15, cancel);
		
		// Every tick, pin each still entity back to its stored location
		Bukkit.getScheduler().scheduleSyncRepeatingTask( this, new Runnable() {
			public void run(){
				for (World world : Bukkit.getWorlds()) {
					for (Entity entity : world.getEntities()) {
						// Players are skipped even if tracked, and velocity is zeroed every tick.
						// The 0.3 tolerance spares small drift: a mob pushed 0.2 blocks is left
						// alone, one pushed 0.5 is teleported back.
						if (!entity.getType().equals(EntityType.PLAYER) && stillEntities.containsKey(entity)) {
							entity.setVelocity(new Vector(0,0,0));
							Location location = stillEntities.get(entity);
							if (entity.getLocation().distance(location) >= 0.3) {
								entity.teleport(location);
							}
						}
					}
				}
			}
		}, 0L, 1L );
	}
	
	/**
	 * Cancels all damage to tracked mobs; a hit from a player is also an
	 * EntityDamageByEntityEvent, and that handler below still runs on the cancelled event.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (stillEntities.containsKey(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		Entity entity = event.getEntity();
		// Only direct player hits qualify, so an arrow does not open the menu. The LivingEntity
		// cast holds because every type spawned into stillEntities here is a mob.
		if (stillEntities.containsKey(entity) && event.getDamager().getType().equals(EntityType.PLAYER)) {
			Player player = (Player)event.getDamager();
			if (player.isSneaking() && player.hasPermission("stillentity.edit")) {
				entityOptions.put(player, (LivingEntity) entity);
				player.openInventory(optionsInventory);
			}
		}
	}
	
	/**
	 * Keeps a tracked mob from teleporting on its own, as an EnderMan would.
	 */
	@EventHandler
	public void onEntityTeleport(EntityTeleportEvent event) {
		if (stillEntities.containsKey(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The clicker's current position becomes both the spawn point and the stored anchor.
		Player clicker = (Player)event.getWhoClicked();
		World world = clicker.getWorld();
		Location location = clicker.getLocation();
		
		ItemStack clickedItem = event.getCurrentItem();
		if (clickedItem == null) {
			// Replaced with air so the equals calls below have a receiver; air matches no menu
			// item.
			clickedItem = new ItemStack(Material.AIR);
		}
		String inventoryName = event.getInventory().getName();
		
		if (inventoryName.equals(entitySelect.getName())) {
			// Cancelled so menu items cannot be taken. The menu closes after any click, so Exit
			// and empty slots need no branch of their own.
			event.setCancelled(true);
			if (clickedItem.equals(blaze)) {
				stillEntities.put(world.spawnEntity(location, EntityType.BLAZE), location);
			}else if (clickedItem.equals(chicken)) {
				stillEntities.put(world.spawnEntity(location, EntityType.CHICKEN), location);
			}else if (clickedItem.equals(creeper)) {
				stillEntities.put(world.spawnEntity(location, EntityType.CREEPER), location);
			}else if (clickedItem.equals(enderMan)) {
				stillEntities.put(world.spawnEntity(location, EntityType.ENDERMAN), location);
			}else if (clickedItem.equals(horse)) {
				stillEntities.put(world.spawnEntity(location, EntityType.HORSE), location);
			}else if (clickedItem.equals(ironGolem)) {
				stillEntities.put(world.spawnEntity(location, EntityType.IRON_GOLEM), location);
			}else if (clickedItem.equals(magmaCube)) {
				stillEntities.put(world.spawnEntity(location, EntityType.MAGMA_CUBE), location);
			}else if (clickedItem.equals(pig)) {
				stillEntities.put(world.spawnEntity(location, EntityType.PIG), location);
			}else if (clickedItem.equals(sheep)) {
				stillEntities.put(world.spawnEntity(location, EntityType.SHEEP), location);
			}else if (clickedItem.equals(skeleton)) {
				stillEntities.put(world.spawnEntity(location, EntityType.SKELETON), location);
			}else if (clickedItem.equals(slime)) {
				stillEntities.put(world.spawnEntity(location, EntityType.SLIME), location);
			}else if (clickedItem.equals(snowGolem)) {
				stillEntities.put(world.spawnEntity(location, EntityType.SNOWMAN), location);
			}else if (clickedItem.equals(villager)) {
				stillEntities.put(world.spawnEntity(location, EntityType.VILLAGER), location);
			}else if (clickedItem.equals(witch)) {
				stillEntities.put(world.spawnEntity(location, EntityType.WITCH), location);
			}else if (clickedItem.equals(witherSkeleton)) {
				// There is no separate type used for this mob; it is spawned as a skeleton and
				// then switched to the wither variant.
				Skeleton witherSkeleton = (Skeleton) world.spawnEntity(location, EntityType.SKELETON);
				witherSkeleton.setSkeletonType(Skeleton.SkeletonType.WITHER);
				stillEntities.put(witherSkeleton, location);
			}else if (clickedItem.equals(zombie)) {
				stillEntities.put(world.spawnEntity(location, EntityType.ZOMBIE), location);
			}
			clicker.closeInventory();
			
		}else if (inventoryName.equals(optionsInventory.getName())) {
			event.setCancelled(true);
			if (clickedItem.equals(rename)) {
				// The target moves from entityOptions to chatName, so the options entry is gone
				// after this.
				clicker.closeInventory();
				clicker.sendMessage(ChatColor.GREEN + "Type the desired name for the StillEntity in chat:");
				chatName.put(clicker, entityOptions.get(clicker));
				entityOptions.remove(clicker);
			}else if (clickedItem.equals(remove)) {
				// The entityOptions entry stays in place so the confirm menu can still find the
				// mob.
				clicker.openInventory(removeCheck);
			}else if (clickedItem.equals(exit)) {
				clicker.closeInventory();
			}
			
		}else if (inventoryName.equals(removeCheck.getName())) {
			event.setCancelled(true);
			if (clickedItem.equals(confirm)) {
				// The get must come before the remove: the mob is first removed from the world,
				// then the value returned by entityOptions.remove is used as the key to drop its
				// anchor.
				entityOptions.get(clicker).remove();
				stillEntities.remove(entityOptions.remove(clicker));
				clicker.closeInventory();
			}else if (clickedItem.equals(cancel)) {
				// Cancel leaves the entityOptions entry in place; the next sneak-hit overwrites
				// it.
				clicker.closeInventory();
			}
		}
	}
	
	/**
	 * The message is cancelled so the new name is not broadcast. Each & becomes §, so "&aBob" is
	 * stored as "§aBob" and shown as a coloured name.
	 */
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event) {
		Player player = event.getPlayer();
		if (chatName.containsKey(player)) {
			event.setCancelled(true);
			LivingEntity entity = chatName.get(player);
			chatName.remove(player);
			entity.setCustomNameVisible(true);
			entity.setCustomName(event.getMessage().replace("&", "§"));
		}
	}
	
	
	/**
	 * Senders that are not players get no reply. Returning true keeps Bukkit from printing a usage
	 * message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player)sender;
			if (player.hasPermission("stillentity.summon")) {
				player.openInventory(entitySelect);
			}else {
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission to spawn StillEntities");
			}
		}
		return true;
	}
}
