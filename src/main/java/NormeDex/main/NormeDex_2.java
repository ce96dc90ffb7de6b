/*
 * Plugin entry point. On enable it loads gun definitions, builds a UserProfile for every online
 * player and starts a repeating main-thread task that advances bullets and then every profile. It
 * also registers the event listener and tab completers. Commands give guns to players and, under
 * pew, list guns, reload definitions and profiles, report the held item's material or toggle the
 * shared useAmmo flag.
 */
package NormeDex.main;

import NormeDex.bookkeeping.UserProfile;
import NormeDex.fileutils.FileUtil;
import NormeDex.dranevex.Bullet;
import NormeDex.dranevex.Gun;
import NormeDex.listeners.EventListener;
import NormeDex.listeners.TabListener;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NormeDex_2 extends JavaPlugin {

    /**
     * Shared ammo-consumption switch, flipped by /pew toggleammousage; starts on.
     */
    public static boolean useAmmo = true;

    public void onEnable(){
        initGuns();

        initPlayers();
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){

            @Override
            public void run()
            {
                Bullet.tickBullets();
                for(UserProfile up : UserProfile.getUsers()){
                    up.tick();
                }


            }
        }, 0L, 0L);

        getServer().getPluginManager().registerEvents(new EventListener(), this);
        getCommand("givegun").setTabCompleter(new TabListener());

        getCommand("pew").setTabCompleter(new TabListener());

    }

    public void onDisable(){

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //called when a command defined in plugin.yml is run
        if (command.getName().equalsIgnoreCase("givegun")){
            // Returning false makes Bukkit print the command's usage from plugin.yml.
            if (args.length < 2) return false;
            String gunName = args[0].replace('@',' ');
            Gun g = Gun.getGun(gunName);
            if (g == null){
                sender.sendMessage("No such gun");
                return false;
            }
            Player p = Bukkit.getPlayer(args[1]);
            // '@p' means the sender, so a console sender gets 'No such player'.
            if(args[1].equals("@p")){
                p = sender instanceof Player ? (Player)sender : null;
            }
            if(p != null) {
                p.getInventory().addItem(g.getGunItem());
                return true;
            }

            sender.sendMessage("No such player");
            return false;
        }
        if (command.getName().equalsIgnoreCase("pew"))
        {
            if (args.length < 1) return false;
            if(args[0].equalsIgnoreCase("reload")){
                sender.sendMessage("Reloading NormeDex...");
                initGuns();
                initPlayers();
                sender.sendMessage("Reloaded " + Gun.gunList().size() +" guns");
            }
            else if(args[0].equalsIgnoreCase("list"))
            {
                for (Gun gun : Gun.gunList()){
                sender.sendMessage(gun.getName());
                }
                sender.sendMessage("Showing " + Gun.gunList().size() + " guns");
            }

            else if (args[0].equalsIgnoreCase("materialname") && sender instanceof  Player){
                sender.sendMessage(((Player) sender).getInventory().getItemInMainHand().getType().name());
            }
            else if (args[0].equalsIgnoreCase("toggleammousage")){
                if(useAmmo){
                    useAmmo = false;
                }else{
                   useAmmo = true;
                }
                sender.sendMessage("Ammo usage set to " + useAmmo);
            }else sender.sendMessage("unrecognized argument");
            // Every pew call with at least one argument reports success, even unrecognized ones,
            // so no usage text is shown.
            return true;
        }
        return false;
    }

    private static void initPlayers(){
        // Clearing first keeps one profile per online player; any state held in the old profiles
        // is dropped on reload.
        UserProfile.getUsers().clear();
        for (Player p : Bukkit.getOnlinePlayers()) {
            UserProfile.getUsers().add(new UserProfile(p));
        }
    }

    private static void initGuns(){
        // Files are read before the old guns are cleared, and createGuns builds the new guns from
        // them afterwards.
        FileUtil.readFiles();
        Gun.clearGuns();
        Gun.gunList().clear();
        Bukkit.getLogger().info(Gun.gunList().size()+ " GUNS EXIST");
        FileUtil.createGuns();

    }
}
