package NormeDex.dranevex;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;

/**
 * One pellet in flight: a snowball launched by the shooter that carries its gun's stats.
 */
public class Bullet {
	private static ArrayList<Bullet> activeBullets = new ArrayList<>();
	public static ArrayList<Bullet> getActiveBullets() { return activeBullets; }
	public static Bullet getBullet(Snowball snowball) {
		for (Bullet b : activeBullets)
			if (b.snowball.equals(snowball))
				return b;
		return null;
	}
	
	public static void tickBullets() {
		// A bullet whose snowball is gone is dropped; one farther than its gun's range from where
		// it was fired is removed with its snowball.
		for (Iterator<Bullet> it = activeBullets.iterator(); it.hasNext();) {
			Bullet b = it.next();
			if (!b.snowball.isValid())
				it.remove();
			else if (b.snowball.getLocation().distance(b.startLoc) > b.gun.getRange()) {
				b.snowball.remove();
				it.remove();
			}
		}
	}
	
	private Gun gun;
	private Player shooter;
	private Snowball snowball;
	private Location startLoc;
	
	public Bullet(Gun gun, Player shooter, Location startLoc) {
		this.gun = gun;
		this.shooter = shooter;
		this.startLoc = startLoc;
		// Launched by the shooter, so the shooter is the snowball's source; velocity is in blocks a tick.
		snowball = shooter.launchProjectile(Snowball.class);
		snowball.setVelocity(startLoc.getDirection().multiply(gun.getVelocity()));
	}
	
	public Gun getGun() {
		return gun;
	}
	
	public Player getShooter() {
		return shooter;
	}
	
	public Snowball getSnowball() {
		return snowball;
	}
}
