/*
 * Tracks one player's magazine and reload countdown for one gun, and checks for and removes that
 * gun's ammo item in the player's inventory. The tick method drives the countdown: startReloading
 * arms it, and when it reaches zero the magazine refills to the gun's size and the reloading flag
 * clears.
 */
package NormeDex.bookkeeping;

import NormeDex.dranevex.Gun;
import NormeDex.main.NormeDex_2;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GunInfo {

	private Gun gun;
	private Player player;
	private int shotsInClip;
	/**
	 * Ticks left before the magazine refills; it stays at zero while no reload is running.
	 */
	private int ticksTilReloaded;
	private boolean reloading = false;
	
	public GunInfo(Gun gun, Player player) {
		this.gun = gun;
		this.player = player;
		shotsInClip = gun.getMagSize();
	}
	
	public void tick() {
		if (ticksTilReloaded > 0) {
			ticksTilReloaded--;
			if (ticksTilReloaded == 0) {
				// Example: a reload_time of 25 set by startReloading reaches zero on the 25th tick
				// call, which refills the clip here.
				shotsInClip = gun.getMagSize();
				reloading = false;
			}
		}
	}
	
	// hasAmmo checks will return true if there is enough ammo to shoot and false otherwise
	public boolean hasAmmo() {
		if (getShotsInClip() > 0) {
			if (gun.consumesAmmo() && NormeDex_2.useAmmo) {
				// Only checks that at least one matching item is present, not how many.
				if (player.getInventory().contains(Material.getMaterial(gun.getAmmoType())))
					return true;
				else
					return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	// called after every shot to reduce shotsInClip by 1 and remove the gun's ammo from the player if needed
	public void minusAmmo() {
		shotsInClip--;
		if (gun.consumesAmmo() && NormeDex_2.useAmmo) {
			// Removes one item from the first matching stack and stops there.
			for (ItemStack stack : player.getInventory().getContents())
				if (stack != null && stack.getType().equals(Material.getMaterial(gun.getAmmoType()))) {
					stack.setAmount(stack.getAmount()-1);
					break;
				}
		}
	}
	
	public void startReloading() {
		ticksTilReloaded = gun.getReloadTime();
		reloading = true;
	}
	
	public void stopReloading() {
		reloading = false;
	}
	
	public int getShotsInClip() {
		return shotsInClip;
	}
	
	public int getTicksTilReloaded() {
		return ticksTilReloaded;
	}
	
	public boolean isReloading() {
		return reloading;
	}
	
	public Gun getGun() {
		return gun;
	}
	
	
	
}
