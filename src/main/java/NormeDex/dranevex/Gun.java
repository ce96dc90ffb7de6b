/*
 * Defines a configurable gun as a map of string stats with defaults, plus a static registry that
 * finds guns by name. Items are linked to guns through a "gun" string in their NBT tag, written by
 * getGunItem and read back by isGun. shoot schedules one task per burst shot; each task checks the
 * GunInfo for ammo, spawns one Bullet per pellet with a random aim offset, then takes one round.
 * Stat getters parse the stored strings on every call, so a non-numeric value given to
 * setAttribute fails only when that stat is read.
 */
package NormeDex.dranevex;

import NormeDex.bookkeeping.GunInfo;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_15_R1.NBTTagCompound;
import net.minecraft.server.v1_15_R1.NBTTagString;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Gun {
	private static ArrayList<Gun> gunList = new ArrayList<>();
	public static ArrayList<Gun> gunList(){ return gunList;	}
	public static void addGun(Gun gun) {
		gunList.add(gun);
	}
	public static void clearGuns() {gunList.clear();}
	/**
	 * Returns the first registered gun whose name matches ignoring case, or null if none does.
	 */
	public static Gun getGun(String name) {
		for (Gun g : gunList) {
			if (g.getName().equalsIgnoreCase(name)) {
				return g;
			}
		}
		return null;
	}
	
	public static boolean isGun(ItemStack item) {
		// Items without meta cannot carry the gun tag, so they are rejected before the NMS copy.
		if (!item.hasItemMeta())
			return false;
		
		net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tag = stack.getTag();
		if (tag == null)
			return false;
		String gunName = tag.getString("gun");
		if (gunName == null)
			return false;
		
		if (getGun(gunName) != null)
			return true;
		else
			return false;
	}
	
	
	
	
	private HashMap<String, String> stats = new HashMap<>();
	/**
	 * Only keys already created by initDefaults can be changed; any other name is ignored without
	 * error.
	 */
	public void setAttribute(String name, String value){
		if (stats.containsKey(name))
			stats.put(name, value);
	}
	public Gun() {
		initDefaults();
	}
	
	public void shoot(Player shooter, boolean zoomed, GunInfo guninfo) {
		
		
		// Shot i runs i * burst_delay ticks later; with burst_size 3 and burst_delay 2 the shots
		// fire at ticks 0, 2 and 4.
		for (int i = 0; i < getBurstSize(); i++) {
			// The plugin must be registered under the name "NormeDex".
			Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getServer().getPluginManager().getPlugin("NormeDex"), new Runnable() { 
				@Override
				public void run() {
					
					// fire the pellets of one burst shot if there is ammo left
					if (guninfo.hasAmmo()) {
						for (int i = 0; i < getPelletCount(); i++) {
							Location startLoc = new Location(shooter.getWorld(), shooter.getLocation().getX(), shooter.getLocation().getY(), shooter.getLocation().getZ());
							double acc;
							if (zoomed)
								acc = getZoomedAccuracy();
							else
								acc = getAccuracy();
							// Each axis gets a uniform offset within ±(1 - acc)/2; for accuracy
							// 0.9 that is ±0.05, added to the unit look direction.
							Vector accuracyOffset = new Vector((Math.random()-0.5)*(1-acc),(Math.random()-0.5)*(1-acc),(Math.random()-0.5)*(1-acc));
							startLoc.setDirection(shooter.getLocation().getDirection().add(accuracyOffset));
							
							
							Bullet.getActiveBullets().add(new Bullet(Gun.this, shooter, startLoc));
							
						}
						// One round is taken per burst shot, whatever the pellet count.
						guninfo.minusAmmo();
					} 
				}
			  }, i*getBurstDelay());
		}
		
	}
		
	
	public ItemStack getGunItem() {
		ItemStack gun = new ItemStack(Material.getMaterial(getMaterialName()), 1);
		net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(gun);
		// Reuses any existing tag so other NBT data is kept, then adds the gun name.
		NBTTagCompound tag = stack.hasTag() ? stack.getTag() : new NBTTagCompound();
		tag.set("gun", NBTTagString.a(getName()));
		stack.setTag(tag);
		return CraftItemStack.asBukkitCopy(stack);
	}
	
	/**
	 * These keys make up the full set of stats that setAttribute may change.
	 */
	private void initDefaults() {
		stats.put("name", "Shooty");
		stats.put("damage", "6");
		stats.put("rof", "5");
		stats.put("range", "50");
		stats.put("velocity", "4");
		stats.put("accuracy", "0.9");
		stats.put("zoomed_accuracy", "0.95");
		stats.put("zoom_level", "4");
		stats.put("pellet_count", "1");
		stats.put("burst_size", "1");
		stats.put("burst_delay", "2"); // ticks
		stats.put("magazine_size", "25");
		stats.put("reload_time", "25");
		stats.put("ammo_type", "SLIME_BALL");
		stats.put("material", "DIAMOND_AXE");
		stats.put("headshot_multiplier", "1.5");
		stats.put("consumes_ammo", "false");
		
		
	}
	
	public String getName() {
		return stats.get("name");
	}
	public double getDamage() {
		return Double.parseDouble(stats.get("damage"));
	}
	public int getROF() {
		return Integer.parseInt(stats.get("rof"));
	}
	public double getRange() {
		return Double.parseDouble(stats.get("range"));
	}
	public double getVelocity() {
		return Double.parseDouble(stats.get("velocity"));
	}
	public int getMagSize() {
		return Integer.parseInt(stats.get("magazine_size"));
	}
	public int getReloadTime() {
		return Integer.parseInt(stats.get("reload_time"));
	}
	public String getAmmoType() {
		return stats.get("ammo_type");
	}
	public String getMaterialName() {
		return stats.get("material");
	}
	public int getZoomLevel() {
		return Integer.parseInt(stats.get("zoom_level"));
	}
	public int getBurstSize() {
		return Integer.parseInt(stats.get("burst_size"));
	}
	public int getBurstDelay() {
		return Integer.parseInt(stats.get("burst_delay"));
	}
	public int getPelletCount() {
		return Integer.parseInt(stats.get("pellet_count"));
	}
	public double getAccuracy() {
		return Double.parseDouble(stats.get("accuracy"));
	}
	public double getZoomedAccuracy() {
		return Double.parseDouble(stats.get("zoomed_accuracy"));
	}
	public double getHeadshotMultiplier() {
		return Double.parseDouble(stats.get("headshot_multiplier"));
	}
	public boolean consumesAmmo() {
		return Boolean.parseBoolean(stats.get("consumes_ammo"));
	}
}
