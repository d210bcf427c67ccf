/*
 * Plugin entry point that, on enable, records the running instance, loads both YAML configs, then
 * registers the seven listeners and the pets command executor. The random source, pet storage and
 * pets GUI are static singletons built at class load and handed out through static getters, so
 * every listener and the command share the same storage and GUI state. The instance must be set
 * before the configs load, because the config loader asks it for the data folder.
 */
package me.pelvotor.pets;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.pelvotor.pets.commands.Command;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.listeners.EggHitEvent;
import me.pelvotor.pets.listeners.FishEvent;
import me.pelvotor.pets.listeners.InventoryClickEvent;
import me.pelvotor.pets.listeners.JoinEvent;
import me.pelvotor.pets.listeners.RegularXPGainEvent;
import me.pelvotor.pets.listeners.SellItemEvent;
import me.pelvotor.pets.listeners.XPGainEvent;
import me.pelvotor.pets.petsgui.PetsGUI;
import me.pelvotor.pets.storage.PetsStorage;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Pets extends JavaPlugin {

    public static Pets instance;
    private static final Random random = new Random();
    private static final PetsStorage petsStorage = new PetsStorage();
    private static final PetsGUI petsGUI = new PetsGUI();

    public static List<UUID> eggsFired = new ArrayList<>();

    public void onEnable() {
        // Set first: ConfigManager.loadConfig reaches the data folder through getInstance, which
        // is still null until this line runs.
        instance = this;

        //Load configs
        ConfigManager.loadConfig(ConfigType.CONFIG);
        // Both configs are loaded before any listener is registered, so no handler runs against an
        // empty config map.
        ConfigManager.loadConfig(ConfigType.STORAGE);

        //Register events
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new FishEvent(), this);
        pm.registerEvents(new EggHitEvent(), this);
        pm.registerEvents(new JoinEvent(), this);
        pm.registerEvents(new InventoryClickEvent(), this);
        pm.registerEvents(new SellItemEvent(), this);
        pm.registerEvents(new RegularXPGainEvent(), this);
        pm.registerEvents(new XPGainEvent(), this);

        //Register commands
        this.getCommand("pets").setExecutor(new Command());
    }

    public static Pets getInstance() {
        return instance;
    }

    public static Random getR() {
        return random;
    }

    public static PetsStorage getPetsStorage() {
        return petsStorage;
    }

    public static PetsGUI getPetsGUI() {
        return petsGUI;
    }

    public static List<UUID> getEggsFired() {
        return eggsFired;
    }
}
