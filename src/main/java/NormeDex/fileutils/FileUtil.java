/*
 * Loads each .yml file in the plug-in's guns folder into a map, in sorted file order, then builds
 * one Gun per map by passing every key and its value's text to setAttribute and registering it
 * with Gun.addGun. readFiles must run before createGuns, which only walks the maps readFiles last
 * stored.
 */
package NormeDex.fileutils;

import NormeDex.dranevex.Gun;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads the gun files, one gun a file of "attribute: value" lines, from the plugin's guns folder.
 */
public class FileUtil {
	private static ArrayList<Map<String, Object>> gunFiles = new ArrayList<>();
	
	public static void readFiles() {
		gunFiles.clear();
		File folder = new File(Bukkit.getPluginManager().getPlugin("NormeDex").getDataFolder(), "guns");
		folder.mkdirs();
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".yml"));
		Arrays.sort(files);
		for (File file : files) {
			// A file that cannot be read is logged and skipped, and the rest still load.
			try (InputStream in = new FileInputStream(file)) {
				gunFiles.add(new Yaml().load(in));
			} catch (IOException e) {
				Bukkit.getLogger().warning("Could not read " + file.getName() + ": " + e);
			}
		}
	}
	
	public static void createGuns() {
		for (Map<String, Object> file : gunFiles) {
			Gun gun = new Gun();
			// String.valueOf turns any YAML value into text, so the number 9 reaches setAttribute
			// as "9".
			for (Map.Entry<String, Object> attribute : file.entrySet())
				gun.setAttribute(attribute.getKey(), String.valueOf(attribute.getValue()));
			Gun.addGun(gun);
		}
	}
}
