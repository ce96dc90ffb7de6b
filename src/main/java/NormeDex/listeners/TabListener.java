/*
 * Supplies tab completions: gun names and then online player names for givegun, and four
 * subcommands for pew. The options are sorted case-insensitively, and any other command gets an
 * empty list.
 */
package NormeDex.listeners;

import NormeDex.dranevex.Gun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;

public class TabListener implements TabCompleter {
    @Nullable
    @Override
    public List<String> onTabComplete(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String
            alias, @Nonnull String[] args) {
        List<String> fillOptions = new ArrayList<>();

        if (command.getName().equalsIgnoreCase("givegun")) {


            if (args.length == 1) {
                for (Gun gun : Gun.gunList()) {
                    // Spaces become '@' so a gun name fills one argument; onCommand turns '@' back
                    // into spaces before looking the gun up.
                    fillOptions.add(gun.getName().replace(' ', '@'));
                }
            }

            if (args.length == 2) {

                for (Player p : Bukkit.getOnlinePlayers()) {

                    fillOptions.add(p.getName());
                }

            }
        }

        if (command.getName().equalsIgnoreCase("pew")) {

            if(args.length == 1) {
                // Suggestions are camel-cased, but onCommand compares the subcommand ignoring
                // case, so they still match.
                fillOptions.add("list");
                fillOptions.add("reload");
                fillOptions.add("materialName");
                fillOptions.add("toggleAmmoUsage");
            }
        }

        Collections.sort(fillOptions, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });

        return fillOptions;
    }
}
