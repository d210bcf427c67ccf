/*
 * Keeps one parsed YAML configuration and its backing file per ConfigType in static maps, copying
 * the bundled default out of the plugin jar when the file is absent. loadConfig must run for a
 * type before reloadConfig, getConfig or saveConfig can see it, since reload only replaces
 * existing entries and the readers look the type up in the map.
 */
package me.pelvotor.pets.config;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private static final Map<ConfigType, YamlConfiguration> configs = new HashMap<>();
    public static final Map<ConfigType, File> files = new HashMap<>();

    public static void loadConfig(ConfigType config) {
            // The enum contains CONFIG, so this lookup always finds it and the body below always
            // runs.
            ConfigType mainConfigType = Arrays.stream(ConfigType.values()).filter(type -> type.toString().equalsIgnoreCase("config")).findFirst().orElse(null);
            if (mainConfigType != null) {

                File file = new File(Pets.getInstance().getDataFolder(), config.getConfigName() + ".yml");
                if(!file.exists()) {
                    Pets.getInstance().saveResource(config.getConfigName() + ".yml", false);
                }
                Bukkit.getConsoleSender().sendMessage("§aPets§8 -> §d{fileName}.yml§7 loaded successfully !".replace("{fileName}", config.getConfigName()));

                YamlConfiguration newConfig = YamlConfiguration.loadConfiguration(file);
                // putIfAbsent keeps the first parsed copy, so a second loadConfig for the same
                // type changes nothing; reloadConfig is what picks up edits.
                configs.putIfAbsent(config, newConfig);
                files.putIfAbsent(config, file);
            }
    }

    public static void reloadConfig(ConfigType config) {
        File file = new File(Pets.getInstance().getDataFolder(), config.getConfigName() + ".yml");
        if(!file.exists()) {
            Pets.getInstance().saveResource(config.getConfigName() + ".yml", false);
        }
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
        // replace only swaps an existing mapping, so a type that was never loaded stays absent
        // after a reload.
        configs.replace(config, configuration);
        files.replace(config, file);
    }

    /**
     * Returns the string at path passed through Utils.format, or the marker CONFIG-NOT-FOUND when
     * the type was never loaded.
     */
    public static String getConfig(ConfigType configType, String path) {
        if (configs.get(configType) != null)
            return Utils.format(configs.get(configType).getString(path));
        else
            return "CONFIG-NOT-FOUND";
    }

    public static YamlConfiguration getConfiguration(ConfigType type){
        if(configs.get(type) != null){
            return configs.get(type);
        }
        else{
            return null;
        }
    }

    public static void saveConfig(ConfigType type){
        try {
            Objects.requireNonNull(getConfiguration(type)).save(files.get(type));
        } catch (IOException e) {
            System.out.println("Config could not be saved!");
        }
    }
}
