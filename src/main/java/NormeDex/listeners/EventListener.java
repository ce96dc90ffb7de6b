/*
 * Routes Bukkit player and entity events to gun behaviour by looking up the player's UserProfile
 * for each event. While a gun is held, right clicks fire through click(), left clicks toggle zoom
 * and block breaking is stopped; dropping a gun reloads it. Snowballs registered as Bullets lose
 * their vanilla hit and go through a cancellable BulletDamageEntityEvent before damage applies.
 * Profiles are added on join and reset on death.
 */
package NormeDex.listeners;

import NormeDex.bookkeeping.UserProfile;
import NormeDex.event.BulletDamageEntityEvent;
import NormeDex.dranevex.Bullet;
import NormeDex.dranevex.Gun;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventListener implements Listener {
    @EventHandler
    public void onClick(PlayerInteractEvent event) {
        UserProfile user = UserProfile.getUser(event.getPlayer());
        Gun currentGun = user.getCurrentGun();

        if (currentGun == null) return;

        // Both air and block variants count, so firing works whether or not the player is aiming
        // at a block.
        if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            user.click();
        }

        if (event.getAction().equals(Action.LEFT_CLICK_AIR) || event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            user.toggleZoom();
        }
    }

    @EventHandler
    public void onSnowballHitEntity(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Snowball)) return;

        Snowball snowball = (Snowball)event.getDamager();
        Bullet bullet = Bullet.getBullet(snowball);

        if (bullet == null) return;

        // The vanilla snowball hit is cancelled for every bullet, even when the target is then
        // skipped, so item frames, armor stands and non-living entities take no damage from
        // bullets.
        event.setCancelled(true);

        if (event.getEntity() instanceof ItemFrame) return;
        if (event.getEntity() instanceof ArmorStand) return;
        if (!(event.getEntity() instanceof LivingEntity)) return;

        BulletDamageEntityEvent e = new BulletDamageEntityEvent(bullet, event.getEntity());
        // Other listeners see the bullet and target first; if they cancel the event, no damage is
        // dealt, and its wasHeadshot() result picks the damage below.
        Bukkit.getPluginManager().callEvent(e);

        if (e.isCancelled()) return;

        LivingEntity entity = (LivingEntity)event.getEntity();

        // Damage is the gun's damage, multiplied on a headshot: damage 4 with multiplier 2.0 deals
        // 8 to the head and 4 elsewhere. Passing the shooter credits them as the damager.
        entity.damage(e.wasHeadshot() ? bullet.getGun().getDamage() * bullet.getGun().getHeadshotMultiplier() : bullet.getGun().getDamage(),
                bullet.getShooter());

        // Clearing the invulnerability window after the hit lets the next bullet land right away
        // instead of being ignored by the usual post-damage immunity.
        entity.setMaximumNoDamageTicks(0);
        entity.setNoDamageTicks(0);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        UserProfile.getUsers().add(new UserProfile(event.getPlayer()));
    }

    @EventHandler
    public void onDropItem(PlayerDropItemEvent event) {
        UserProfile user = UserProfile.getUser(event.getPlayer());

        if (user == null) return;

        // Pressing the drop key on a gun reloads it, and the item stays in the inventory; other
        // items drop normally.
        if (Gun.isGun(event.getItemDrop().getItemStack())) {
            user.reload();
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreakBlock(BlockBreakEvent event) {
        UserProfile user = UserProfile.getUser(event.getPlayer());
        Gun currentGun = user.getCurrentGun();

        if (currentGun == null) return;

        event.setCancelled(true);
    }

    @EventHandler
    public void onItemFrameBreak(HangingBreakByEntityEvent event) {
        // Any snowball, not only bullets, is kept from knocking item frames down.
        if (event.getRemover() instanceof Snowball && event.getEntity() instanceof ItemFrame) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        UserProfile user = UserProfile.getUser(event.getEntity());

        if (user == null) return;

        user.reset();
    }
}
