/*
 * Drives the plug-in through the test server with typed command lines, and checks its menus,
 * pinning, protection and editing by world state and printed output. Each test gets a fresh server
 * from load, with bob joined at the origin. The spawn helper opens the select menu and clicks a
 * slot, and the options helper sneaks and hits. Pinning is tested by calling tick directly, since
 * the server's timer is never started.
 */
package me.TelmeLix.entities;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.*;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Main main;
	Player bob;

	@Before
	public void load() throws Exception {
		System.setOut(new PrintStream(out, true));
		server = new Server();
		main = (Main) server.plugin;
		// Words after the name become bob's only permissions, and bob starts at 0, 64, 0.
		server.run("join bob stillentity.summon stillentity.edit");
		bob = server.players.get("bob");
	}

	LivingEntity spawn(int slot) throws Exception {
		server.run("bob /stillentity");
		server.run("bob click " + slot);
		// The newest entity is last in the world list, so this returns the entity that the click
		// spawned.
		return (LivingEntity) server.world.entities.get(server.world.entities.size() - 1);
	}

	void options(Entity entity) throws Exception {
		// Toggles sneak, so a second call would leave bob standing; a later hit in the same test
		// therefore uses hit directly.
		server.run("bob sneak");
		server.run("bob hit " + entity.id);
	}

	@Test
	public void load_registersListenersFillsMenusAndSchedulesPin() {
		// Five counts annotated handler methods, not listener objects.
		assertEquals(5, server.handlers.size());
		assertEquals(1, server.tasks.size());
		assertEquals(main.exit, main.entitySelect.items[31]);
		assertEquals(main.exit, main.optionsInventory.items[22]);
		assertEquals(main.cancel, main.removeCheck.items[15]);
	}

	@Test
	public void summon_opensSelectMenuOnlyWithPermission() throws Exception {
		server.run("bob /stillentity");
		assertSame(main.entitySelect, bob.open);
		assertTrue(out.toString().contains(" 1=§fChicken "));
		server.run("join eve");
		server.run("eve /stillentity");
		assertNull(server.players.get("eve").open);
		assertTrue(out.toString().contains("[eve] §4You do not have permission to spawn StillEntities"));
	}

	@Test
	public void spawn_keepsEntityAtPlayerAndClosesMenu() throws Exception {
		server.run("bob move 5 70 -3");
		server.run("bob /stillentity");
		// A negative slot makes the server pass a null current item, like a click outside the
		// menu.
		server.run("bob click -999");
		assertNull(bob.open);
		assertEquals(EntityType.BLAZE, spawn(0).type);
		Skeleton skeleton = (Skeleton) spawn(14);
		assertEquals(Skeleton.SkeletonType.WITHER, skeleton.skeletonType);
		assertEquals(5, skeleton.location.x, 0);
		assertEquals(5, main.stillEntities.get(skeleton).x, 0);
		assertNull(bob.open);
	}

	@Test
	public void pin_zeroesVelocityAndPullsBackFromADrift() throws Exception {
		LivingEntity blaze = spawn(0);
		server.run("push " + blaze.id + " 0.3 64 0");
		// A drift of 0.3 is pulled back, while the drift of 0.2 in the next test is left, so the
		// pin threshold lies between them.
		server.tick();
		assertEquals(0, blaze.location.x, 0);
		assertArrayEquals(new double[3], new double[] {blaze.velocity.x, blaze.velocity.y, blaze.velocity.z}, 0);
	}

	@Test
	public void pin_leavesSmallDriftsAndPlayers() throws Exception {
		LivingEntity blaze = spawn(0);
		// Listing bob as still shows that the pin skips players even when they are mapped.
		main.stillEntities.put(bob, blaze.location);
		server.run("push " + blaze.id + " 0.2 64 0");
		server.run("push " + bob.id + " 9 64 0");
		server.tick();
		assertEquals(0.2, blaze.location.x, 0);
		assertEquals(9, bob.location.x, 0);
	}

	@Test
	public void protect_cancelsDamageAndOwnTeleports() throws Exception {
		LivingEntity enderMan = spawn(3);
		// Teleport and damage reach the plug-in only as events; if the hit were not cancelled, the
		// server would remove the entity.
		server.run("tp " + enderMan.id + " 8 64 0");
		server.run("bob hit " + enderMan.id);
		assertTrue(server.world.entities.contains(enderMan));
		assertEquals(0, enderMan.location.x, 0);
		assertNull(bob.open);
	}

	@Test
	public void options_openForASneakingEditor() throws Exception {
		LivingEntity pig = spawn(7);
		options(pig);
		assertSame(main.optionsInventory, bob.open);
		assertSame(pig, main.entityOptions.get(bob));
	}

	@Test
	public void rename_takesTheNextChatLineInColour() throws Exception {
		LivingEntity pig = spawn(7);
		options(pig);
		server.run("bob click 1");
		// The server prints <bob> only for uncancelled chat, so its absence shows the plug-in took
		// the line.
		server.run("bob say &cBob");
		assertEquals("§cBob", pig.customName);
		assertTrue(pig.customNameVisible);
		assertNull(bob.open);
		assertFalse(out.toString().contains("<bob>"));
	}

	@Test
	public void remove_confirmRemovesAndCancelKeeps() throws Exception {
		LivingEntity pig = spawn(7);
		options(pig);
		server.run("bob click 7");
		assertSame(main.removeCheck, bob.open);
		server.run("bob click 15");
		assertTrue(server.world.entities.contains(pig));
		server.run("bob hit " + pig.id);
		server.run("bob click 7");
		server.run("bob click 11");
		assertFalse(server.world.entities.contains(pig));
		assertNull(bob.open);
	}

	@Test
	public void exit_closesOptionsMenu() throws Exception {
		options(spawn(7));
		server.run("bob click 22");
		assertNull(bob.open);
	}
}
