// Stand-in for the server's entities: the kinds the host spawns, each a small nested class.
package org.bukkit.craftbukkit;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	final CraftServer server;
	private final String kind;
	private final UUID id = UUID.randomUUID();
	double x, y, z;
	Vector velocity = new Vector(0, 0, 0);
	Vector facing = new Vector(1, 0, 0);
	boolean dead;

	CraftEntity(CraftServer server, String kind, double[] at) {
		this.server = server; this.kind = kind; x = at[0]; y = at[1]; z = at[2];
		server.entities.add(this);
	}
	public UUID getUniqueId() { return id; }
	public Location getLocation() { return new Location(server, x, y, z).setDirection(facing); }
	public World getWorld() { return server; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public boolean isValid() { return !dead; }
	public void remove() {
		dead = true;
		server.entities.remove(this);
		server.out.printf("[world] %s removed at %.2f %.2f %.2f%n", this, x, y, z);
	}
	public String toString() { return kind; }
	void tick() {}
	/** The hit box around the location: min x, y, z, then max x, y, z; null for none. */
	double[] box() { return null; }

	/** Where along p + t*v (0 <= t <= 1) the path first enters the hit box; 2 when it misses. */
	double cross(double px, double py, double pz, Vector v) {
		double[] b = box();
		if (b == null)
			return 2;
		double[] p = { px - x, py - y, pz - z }, d = { v.getX(), v.getY(), v.getZ() };
		double in = 0, out = 1;
		for (int i = 0; i < 3; i++) {
			double t1 = (b[i] - p[i]) / d[i], t2 = (b[i + 3] - p[i]) / d[i];
			in = Math.max(in, Math.min(t1, t2));
			out = Math.min(out, Math.max(t1, t2));
		}
		return in <= out ? in : 2;
	}

	public static class Living extends CraftEntity implements LivingEntity {
		double health = 20;
		int noDamageTicks, maxNoDamageTicks = 20;
		final HashMap<PotionEffectType, PotionEffect> effects = new HashMap<>();
		Living(CraftServer server, String kind, double[] at) { super(server, kind, at); }
		double[] box() { return new double[] { -0.3, 0, -0.3, 0.3, 1.8, 0.3 }; }
		void tick() {
			if (noDamageTicks > 0)
				noDamageTicks--;
		}
		/** As the server does: a hit within the first half of the no-damage window is ignored. */
		public void damage(double amount, Entity source) {
			if (noDamageTicks > maxNoDamageTicks / 2)
				return;
			health = Math.max(0, health - amount);
			noDamageTicks = maxNoDamageTicks;
			server.out.println("[world] " + this + " took " + amount + " from " + source + ", health " + health);
			if (health == 0)
				die();
		}
		void die() { remove(); }
		public void setMaximumNoDamageTicks(int ticks) { maxNoDamageTicks = ticks; }
		public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }
		public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
		public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
		public boolean addPotionEffect(PotionEffect effect) {
			effects.put(effect.getType(), effect);
			return true;
		}
		public Location getEyeLocation() { return new Location(server, x, y + 1.62, z).setDirection(facing); }
		/** Launches a snowball from the eyes along the facing; only snowballs are thrown here. */
		@SuppressWarnings("unchecked")
		public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
			Ball ball = new Ball(this);
			server.out.println("[world] " + this + " launches a snowball");
			return (T) ball;
		}
	}

	public static class Stand extends Living implements ArmorStand {
		Stand(CraftServer server, double[] at) { super(server, "armorstand", at); }
	}

	public static class Frame extends CraftEntity implements ItemFrame {
		Frame(CraftServer server, double[] at) { super(server, "itemframe", at); }
		double[] box() { return new double[] { -0.25, -0.25, -0.25, 0.25, 0.25, 0.25 }; }
	}

	public static class Ball extends CraftEntity implements Snowball {
		private final Living shooter;
		Ball(Living shooter) {
			super(shooter.server, "snowball", new double[] { shooter.x, shooter.getEyeLocation().getY(), shooter.z });
			this.shooter = shooter;
		}
		public Living getShooter() { return shooter; }
		/** Moves along the velocity; the first entity on the way, other than the shooter, is hit. */
		void tick() {
			CraftEntity hit = null;
			double at = 1;
			for (CraftEntity e : server.entities) {
				double t = e == shooter ? 2 : e.cross(x, y, z, velocity);
				if (t <= at) {
					at = t;
					hit = e;
				}
			}
			x += velocity.getX() * at; y += velocity.getY() * at; z += velocity.getZ() * at;
			if (hit != null) {
				server.hit(this, hit);
				remove();
			}
		}
	}

	public static class Drop extends CraftEntity implements Item {
		private final ItemStack stack;
		Drop(CraftPlayer player, ItemStack stack) {
			super(player.server, "item", new double[] { player.x, player.y, player.z });
			this.stack = stack;
		}
		public ItemStack getItemStack() { return stack; }
	}

	public static class CraftPlayer extends Living implements Player {
		final ItemStack[] slots = new ItemStack[36];
		int held;
		private final PlayerInventory inventory = new PlayerInventory() {
			public ItemStack getItemInMainHand() { return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held]; }
			public ItemStack[] getContents() { return slots.clone(); }
			public ItemStack[] getStorageContents() { return slots.clone(); }
			public boolean contains(Material material) {
				for (ItemStack s : slots)
					if (s != null && s.getType() == material)
						return true;
				return false;
			}
			/** Each item goes into the first empty slot; what finds none is handed back. */
			public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
				HashMap<Integer, ItemStack> left = new HashMap<>();
				for (int k = 0; k < items.length; k++) {
					int i = 0;
					while (i < slots.length && slots[i] != null && slots[i].getType() != Material.AIR)
						i++;
					if (i < slots.length)
						slots[i] = items[k];
					else
						left.put(k, items[k]);
				}
				return left;
			}
		};
		CraftPlayer(CraftServer server, String name, double[] at) { super(server, name, at); }
		public PlayerInventory getInventory() { return inventory; }
		public String getName() { return toString(); }
		public void sendMessage(String message) { server.out.println("[" + this + "] " + message); }
		/** The server fires the death event, and the player is back with full health and no effects. */
		void die() {
			server.callEvent(new PlayerDeathEvent(this));
			health = 20;
			effects.clear();
		}
	}
}
