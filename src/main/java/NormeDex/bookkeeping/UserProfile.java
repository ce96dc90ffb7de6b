/*
 * Holds per-player firing state and a GunInfo for every registered gun, advanced by each call to
 * tick. click marks the player as shooting; each tick then fires the held gun through a
 * cancellable ShootGunEvent at the gun's rate of fire, starts a reload when the magazine is empty,
 * keeps zoom slowness applied, advances the held gun's reload and rewrites the held item's display
 * name to show the clip or reload countdown and the ammo count. The held gun is looked up each
 * time from the "gun" tag on the main-hand item.
 */
package NormeDex.bookkeeping;

import NormeDex.event.ShootGunEvent;
import NormeDex.dranevex.Gun;
import NormeDex.main.NormeDex_2;

import java.util.ArrayList;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_15_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * This class stores and handles information about a user, such as what gun they're holding,
 * whether they're shooting or zoomed, and what their held gun's name is updated to display.
 *
 */
public class UserProfile {
	
	public static ArrayList<UserProfile> getUsers() {
		return users;
	}

	/**
	 * Linear search by UUID over the static list; returns null when the player has no profile.
	 */
	public static UserProfile getUser(Player p) {
		for (UserProfile up : UserProfile.getUsers()) 
			if (up.player.getUniqueId().equals(p.getUniqueId())) 
				return up;		
		return null;
	}
	

	
	
	private static ArrayList<UserProfile> users = new ArrayList<UserProfile>();
	private Player player;
	private boolean isShooting;
	private int ticksTilNextShot;
	private int ticksSinceLastClick;
	private Gun currentGun;
	private boolean zoomed;
	
	private HashMap<Gun, GunInfo> guninfo = new HashMap<>();
	
	public UserProfile(Player player) {
		this.player = player;
		reset();
	}
	
	public void tick() {
		
		// Shooting stays on until four ticks pass without a click, so repeated clicks keep
		// automatic fire going.
		if (ticksSinceLastClick >= 4)
			isShooting = false;
		else
			ticksSinceLastClick ++;
		if (ticksTilNextShot > 0)
			ticksTilNextShot--;
		if (isShooting) {
			if (guninfo.get(getCurrentGun()).getShotsInClip() > 0) {
				if (ticksTilNextShot == 0 && !guninfo.get(currentGun).isReloading()) {
					ShootGunEvent event = new ShootGunEvent(player, getCurrentGun());
					Bukkit.getPluginManager().callEvent(event);
					if (!event.isCancelled())
						shoot();
					// Set even when the event is cancelled, so a cancelled shot still spends the
					// fire delay; with the default rof of 5 the gun fires at most once every 5
					// ticks.
					ticksTilNextShot = currentGun.getROF();
				}
			} else {
				if (!guninfo.get(currentGun).isReloading())
					reload();
			}
		}
		if (currentGun != null && guninfo.get(currentGun).isReloading()) {
			zoomed = false;
			if (player.hasPotionEffect(PotionEffectType.SLOW))
				player.removePotionEffect(PotionEffectType.SLOW);
		}
		if (zoomed) {
			if (getCurrentGun() != null && currentGun.getZoomLevel() != 0) {
				if (currentGun.getZoomLevel() > 0) {
					// Lasts 60 ticks and is reapplied every tick, so it does not run out while
					// zoomed; the amplifier is zoom level minus one, so the default zoom_level 4
					// gives amplifier 3.
					PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, 60, currentGun.getZoomLevel()-1, true, false);
					player.addPotionEffect(slowness);
				}
			} else {
				toggleZoom();
				if (player.hasPotionEffect(PotionEffectType.SLOW))
					player.removePotionEffect(PotionEffectType.SLOW);
			}
		}
		
		for (GunInfo info : guninfo.values()) {
			// A gun that is not held but is mid-reload has its countdown reset to the full reload
			// time on every tick, so a reload only progresses on the held gun.
			if (info.getGun().equals(getCurrentGun()))
				info.tick();
			else
				if (info.isReloading())
					info.startReloading();
		}

					
		renameGun();
	}
	
	
	public void renameGun() {
		if (getCurrentGun() != null) {
			String name = "" + ChatColor.YELLOW + ChatColor.BOLD + currentGun.getName() + ChatColor.GRAY + " : ";
			
			if (!guninfo.get(currentGun).isReloading())
				name += ChatColor.GREEN + "" + guninfo.get(currentGun).getShotsInClip() + "/" + currentGun.getMagSize();
			else {
				// At 20 ticks per second, 25 ticks left gives seconds 1 and tenths (25 % 20) / 2 =
				// 2, shown as "1.2".
				int seconds = guninfo.get(currentGun).getTicksTilReloaded() / 20;
				int tenths = (guninfo.get(currentGun).getTicksTilReloaded() % 20) / 2;
				name += ChatColor.RED + "" + seconds + "." + tenths;
			}
			
			if (currentGun.consumesAmmo() && NormeDex_2.useAmmo) {
				if (getAmmoAmt() > 0)
					name += " | " + getAmmoAmt();
				else
					name += ChatColor.GRAY + " | " + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Out of Ammo!";
			}
			
			ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
			meta.setDisplayName(name);
			player.getInventory().getItemInMainHand().setItemMeta(meta);
		}
	}
	
	public void toggleZoom() {
		if (zoomed) {
			zoomed = false;
			if (player.hasPotionEffect(PotionEffectType.SLOW))
				player.removePotionEffect(PotionEffectType.SLOW);
		} else
			zoomed = true;
	}
	
	public void click() {
		isShooting = true;
		ticksSinceLastClick = 0;
	}
	
	public Gun getCurrentGun() {
		ItemStack hand = player.getInventory().getItemInMainHand();
		if (hand == null) {
			currentGun = null;
			return null;
		}
		ItemMeta meta = hand.getItemMeta();
		
		if (meta == null) {
			return null; 
		}
			
		net.minecraft.server.v1_15_R1.ItemStack stack = CraftItemStack.asNMSCopy(hand);
		NBTTagCompound tag = stack.getTag();
		if (tag == null)
			return null;
		// Gun.getGun matches this name case-insensitively against the registered guns.
		String gunName = tag.getString("gun");
		if (gunName == null)
			return null;
		currentGun = Gun.getGun(gunName);
		return currentGun;
	}
	
	private int getAmmoAmt() {
		int ammo = 0;
		// Counts only the main storage slots, summing every stack whose material matches the ammo
		// type.
		for (ItemStack stack : player.getInventory().getStorageContents())
			if (stack != null && stack.getType().equals(Material.getMaterial(currentGun.getAmmoType())))
				ammo += stack.getAmount();
		return ammo;
	}
	
	public void shoot() {
		currentGun.shoot(player, zoomed, guninfo.get(currentGun));
	}
	
	public void reload() {
		if (guninfo.get(currentGun).isReloading())
			return;
		
		if (zoomed)
			toggleZoom();
		// A full magazine starts no reload, though zoom has already been dropped above.
		if (guninfo.get(currentGun).getShotsInClip() < currentGun.getMagSize())
			guninfo.get(currentGun).startReloading();
		
		
	}
	
	public void reset() {
		isShooting = false;
		ticksTilNextShot = 0;
		ticksSinceLastClick = 0;
		zoomed = false;
		
		// Replaces each gun's entry with a fresh GunInfo, so every clip is refilled and any reload
		// cleared.
		for (Gun gun : Gun.gunList()) {
			guninfo.put(gun, new GunInfo(gun, player));
		}
			
	}
	
	
	
}
