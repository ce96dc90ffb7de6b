/*
 * Runs the plug-in end to end through the CraftServer host: each test types console and player
 * lines, lets ticks pass and checks the text the host printed. Before each test, start turns ammo
 * usage on and builds a fresh host with its folder under stubs/server, which loads and enables the
 * plug-in and its guns. It then joins Steve at 0 64 0. Every helper goes through type, which
 * empties the shared output buffer first, so each check sees only what its own lines caused.
 */
package NormeDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import NormeDex.event.BulletDamageEntityEvent;
import NormeDex.event.ShootGunEvent;
import NormeDex.main.NormeDex_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Before;
import org.junit.Test;

/** Each job through the host as it loads the plug-in, with the sample guns. */
public class JobsTest {
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private CraftServer server;

	@Before
	public void start() throws Exception {
		// useAmmo is static and /pew toggleammousage flips it, so without this reset one test's
		// toggle would carry into the next.
		NormeDex_2.useAmmo = true;
		// Autoflush puts each printed line into the buffer at once; the constructor also makes
		// this host the one Bukkit hands out, replacing the previous test's.
		server = new CraftServer(new File("stubs/server"), new PrintStream(out, true));
		type("join Steve");
	}

	/** Types the lines; returns what the host printed meanwhile. */
	private String type(String... lines) {
		out.reset();
		for (String line : lines)
			server.type(line);
		return out.toString();
	}

	/** Types the lines, then "Steve look"; returns what look printed. */
	private String look(String... lines) {
		type(lines);
		return type("Steve look");
	}

	private int count(String part, String... lines) {
		// Split with limit -1 keeps the empty piece after a match at the very end, so pieces minus
		// one is always the match count: "a launches\nb launches" gives three pieces, hence 2. The
		// part is a regular expression.
		return type(lines).split(part, -1).length - 1;
	}

	@Test
	public void enableReadsTheGunFiles() {
		assertEquals("[console] Burst Rifle\n[console] Shotgun\n[console] Showing 2 guns\n", type("/pew list"));
	}

	@Test
	public void givegun() {
		// The gun name is typed with @ where its shown name has a space; @p means the player
		// sending the command, so from the console it finds no one, as the last check shows.
		type("join Alex", "/givegun Burst@Rifle Alex", "Steve /givegun Shotgun @p", "tick");
		assertTrue(type("Alex look").startsWith("[look] Burst Rifle : 9/9;"));
		// Steve holds no slime balls, so the Shotgun shows Out of Ammo!
		assertTrue(look().startsWith("[look] Shotgun : 2/2 | Out of Ammo!;"));
		assertEquals("[console] /givegun <gun> <player>\n", type("/givegun Shotgun"));
		assertTrue(type("/givegun Rifle Steve").startsWith("[console] No such gun\n"));
		assertTrue(type("/givegun Shotgun Bob").startsWith("[console] No such player\n"));
		assertTrue(type("/givegun Shotgun @p").startsWith("[console] No such player\n"));
	}

	@Test
	public void tabCompletion() {
		assertEquals("[tab] Burst@Rifle, Shotgun\n", type("Steve tab /givegun "));
		assertEquals("[tab] alex, Steve\n", type("join alex", "Steve tab /givegun Shotgun "));
		assertEquals("[tab] list, materialName, reload, toggleAmmoUsage\n", type("Steve tab /pew "));
	}

	@Test
	public void pewReloadRebuildsTheProfiles() {
		// Three shots and a reload of every gun file rebuild the profile with a full clip.
		type("Steve /givegun Burst@Rifle @p", "Steve right", "tick 6");
		assertTrue(type("/pew reload").endsWith("[console] Reloaded 2 guns\n"));
		assertTrue(look("tick").startsWith("[look] Burst Rifle : 9/9;"));
	}

	@Test
	public void pewSubCommands() {
		// Sub-command names ignore case; materialName answers a player with the held item's
		// material but gives the console the unrecognized-argument reply.
		assertEquals("[Steve] IRON_HOE\n", type("Steve /givegun Shotgun @p", "Steve /pew materialname"));
		assertEquals("[console] unrecognized argument\n", type("/pew materialName"));
		assertEquals("[console] Ammo usage set to false\n", type("/pew toggleammousage"));
		assertEquals("[console] Ammo usage set to true\n", type("/pew toggleAmmoUsage"));
		assertEquals("[console] unrecognized argument\n", type("/pew fire"));
	}

	@Test
	public void firingBurstsAtTheRateOfFireWhileClicksKeepComing() {
		type("Steve /givegun Burst@Rifle @p", "Steve right");
		String shots = "";
		for (int i = 0; i < 6; i++)
			shots += count("launches", "tick");
		// One right click fires one three-round burst, with shots on ticks 2, 3 and 5 of the six;
		// without further clicks nothing more goes out.
		assertEquals("011010", shots);
		assertEquals(0, count("launches", "tick 14"));
		int fired = 0;
		for (int i = 0; i < 5; i++)
			fired += count("launches", "Steve right", "tick 3");
		// The clip holds 9 and the first burst spent 3, so the later clicks fire only the 6 that
		// are left.
		assertEquals(6, fired);
		// the clip is empty: the trigger reloads
		assertTrue(look("Steve right", "tick").startsWith("[look] Burst Rifle : 1.2;"));
	}

	@Test
	public void bulletFliesFromTheEyesUntilOutOfRange() {
		// Fired at eye height, 64 + 1.62 = 65.62, the snowball flies along +x and is removed at x
		// = 30, past the gun's range.
		assertTrue(type("Steve /givegun Burst@Rifle @p", "Steve right", "tick 12").endsWith("snowball removed at 30.00 65.62 0.00\n"));
	}

	@Test
	public void bulletsHurtOnlyLivingEntitiesAndHeadsMore() {
		type("join Alex 0 64 2", "join Bob 0 64 4", "join Carl 0 64 6", "spawn zombie 5 64 0", "spawn zombie 5 64.5 2",
				"spawn armorstand 5 64 4", "spawn itemframe 5 65.62 6");
		for (String p : new String[] { "Steve", "Alex", "Bob", "Carl" })
			type("/givegun Burst@Rifle " + p, p + " right");
		String hits = type("tick 8");
		assertTrue(hits.contains("zombie took 6.0 from Steve, health 14.0\n"));
		assertTrue(hits.contains("zombie took 6.0 from Steve, health 2.0\n"));
		assertTrue(hits.contains("zombie took 4.0 from Alex, health 16.0\n"));
		// Each shooter faces +x down its own z lane. Steve's bullet at y 65.62 meets a zombie
		// standing at 64, whose eyes are also at 65.62, so his three hits are 6.0 headshots (20,
		// 14, 8, 2). Alex's zombie stands at 64.5 with eyes at 66.12; 65.62 is below 65.82, so his
		// three hits deal 4.0. That makes six; the armour stand and the item frame take none.
		assertEquals(6, hits.split(" took ").length - 1);
		assertTrue(!hits.contains("itemframe removed"));
	}

	@Test
	public void ammoIsTakenOneRoundAShot() {
		assertEquals(0, count("launches", "Steve /givegun Shotgun @p", "Steve right", "tick 12"));
		// One slime ball pays for one Shotgun shot of six pellets, leaving the clip at 1/2; with
		// ammo usage off, it fires six again with none.
		assertEquals(6, count("launches", "Steve give SLIME_BALL 1", "Steve right", "tick 12"));
		assertEquals("[look] Shotgun : 1/2 | Out of Ammo!; effects []; health 20.0; items [IRON_HOE x1]\n", look("Steve right", "tick 12"));
		assertEquals(6, count("launches", "/pew toggleammousage", "Steve right", "tick 12"));
	}

	@Test
	public void reloadCountsDownWhileHeldAndStartsOverWhenStowed() {
		type("Steve /givegun Burst@Rifle @p", "Steve /givegun Shotgun @p", "tick", "Steve drop", "tick");
		// The drop is refused: Steve still holds the Burst Rifle with its full clip.
		assertTrue(look().startsWith("[look] Burst Rifle : 9/9;"));
		// After a burst, the drop key starts a reload instead; five ticks in, the countdown reads
		// 1.0.
		assertTrue(look("Steve right", "tick 6", "Steve drop", "tick 5").startsWith("[look] Burst Rifle : 1.0;"));
		// Holding another slot stops the countdown, and coming back starts it over at 1.2; 24
		// ticks later the clip is full.
		assertTrue(look("Steve hold 1", "tick 3", "Steve hold 0", "tick").startsWith("[look] Burst Rifle : 1.2;"));
		assertTrue(look("tick 24").startsWith("[look] Burst Rifle : 9/9;"));
	}

	@Test
	public void zoomSlowsUntilReloadOrNoGun() {
		type("Steve /givegun Shotgun @p", "Steve give SLIME_BALL 1", "Steve right", "tick 3", "Steve left", "tick");
		assertTrue(look().contains("effects [SLOW 2]"));
		assertTrue(look("Steve drop", "tick").contains("effects []"));
		// The slowness lasts only while zoomed with a gun: a reload or an empty hand clears it.
		assertTrue(look("tick 30", "Steve left", "tick", "Steve hold 2", "tick").startsWith("[look] AIR; effects []"));
	}

	@Test
	public void blockBreaksOnlyWithoutAGun() {
		assertEquals("[world] the block broke\n", type("Steve break"));
		// Holding a gun cancels the block break.
		assertEquals("[world] the block did not break\n", type("Steve /givegun Shotgun @p", "Steve break"));
	}

	@Test
	public void deathResetsTheProfile() {
		type("Steve /givegun Burst@Rifle @p", "Steve right", "tick 6", "Steve right", "Steve die");
		// Dying mid-reload gives back a full gun and clears the effects.
		assertEquals("[look] Burst Rifle : 9/9; effects []; health 20.0; items [GOLDEN_HOE x1]\n", look("tick 12"));
	}

	@Test
	public void aPlayerWithoutAGunDoesNotStopTheOthers() {
		// Steve joined first and holds no gun, yet Alex's three shots still go out.
		assertEquals(3, count("Alex launches", "join Alex", "/givegun Burst@Rifle Alex", "Alex right", "tick 6"));
	}

	@Test
	public void otherPluginsMayCancelOrChangeTheEvents() {
		// Array slots let the test change the listener's answers after registering it.
		boolean[] cancel = { true, false };
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onShoot(ShootGunEvent e) {
				e.setCancelled(cancel[0]);
			}
			@EventHandler
			public void onDamage(BulletDamageEntityEvent e) {
				e.setCancelled(cancel[1]);
				e.setHeadshot(false);
			}
		}, null);
		assertEquals(0, count("launches", "spawn zombie 5 64 0", "Steve /givegun Burst@Rifle @p", "Steve right", "tick 12"));
		cancel[0] = false;
		// With shots allowed, the listener clearing the headshot flag turns what would be 6.0
		// headshots into 4.0 hits.
		assertEquals(3, count("zombie took 4.0", "Steve right", "tick 6"));
		cancel[1] = true;
		assertEquals(0, count("took", "Steve right", "tick 12"));
	}
}
