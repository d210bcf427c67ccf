/*
 * Reads and writes each player's pets in the storage config, in a section named after the player.
 * That section holds a "pets" list and an "activepets" list, and each entry is "NAME:level". Every
 * change re-reads the list, replaces the whole entry string, writes the list back and saves the
 * file. The active entry must carry the same level as the owned entry, because removal matches the
 * exact string.
 */
package me.pelvotor.pets.storage;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.SkullType;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PetsStorage {

    public boolean playerExists(Player p) {
        return Objects.requireNonNull(ConfigManager.getConfiguration(ConfigType.STORAGE)).getConfigurationSection(p.getName()) != null;
    }

    /**
     * Creates the empty section only once. Most other methods here need this section to exist
     * before they read it.
     */
    public void addPlayer(Player p) {
        if (!playerExists(p)) {
            Objects.requireNonNull(ConfigManager.getConfiguration(ConfigType.STORAGE)).createSection(p.getName());
            ConfigManager.saveConfig(ConfigType.STORAGE);
        }
    }

    public ConfigurationSection getPlayer(Player p) {
        return ConfigManager.getConfiguration(ConfigType.STORAGE).getConfigurationSection(p.getName());
    }

    public boolean hasPet(Player p, SkullType type) {
        return getPlayer(p).getStringList("pets").stream().anyMatch(s -> s.split(":")[0].equalsIgnoreCase(type.name()));
    }

    /**
     * Raises the pet's level by one and then reopens the main menu. Adding a new pet, which goes
     * from level 0 to 1, also places its head in the given inventory. Upgrading an existing pet
     * sends the "you-upgraded" message with the new level instead.
     */
    public void addPet(Player p, SkullType type, Inventory i) {
        if (playerExists(p)) {
            List<String> pets = getPlayer(p).getStringList("pets");
            int petsAmount = getAmountOfPets(p, type);
            // For a new pet, "NAME:0" is not in the list, so nothing is removed and "NAME:1" is
            // added. For a level 2 pet, "NAME:2" becomes "NAME:3".
            pets.remove(type.name() + ":" + petsAmount);
            pets.add(type.name() + ":" + (petsAmount + 1));
            getPlayer(p).set("pets", pets);
            ConfigManager.saveConfig(ConfigType.STORAGE);
            // Reads the level again after the save, so it sees the new value.
            if (getAmountOfPets(p, type) == 1) Pets.getPetsGUI().addItem(type, i, false, Pets.getPetsStorage().getAmountOfPets(p, type));
            else p.sendMessage(ConfigManager.getConfig(ConfigType.CONFIG, "you-upgraded").replace("<level>", String.valueOf(getAmountOfPets(p, type))));
            Pets.getPetsGUI().openInventory(p);
        }
    }

    /**
     * Does the same level-up as the other overload, but without any GUI. It also bumps the active
     * entry, so that removeActivePet's exact match on "NAME:level" keeps working.
     */
    public void addPet(Player p, SkullType type) {
        if (playerExists(p)) {
            List<String> pets = getPlayer(p).getStringList("pets");
            int petsAmount = getAmountOfPets(p, type);
            pets.remove(type.name() + ":" + petsAmount);
            pets.add(type.name() + ":" + (petsAmount + 1));
            getPlayer(p).set("pets", pets);
            ConfigManager.saveConfig(ConfigType.STORAGE);
            if (isActive(p, type)) {
                pets = getPlayer(p).getStringList("activepets");
                // Uses the level from before the raise, since the active entry still holds that
                // old value.
                pets.remove(type.name() + ":" + petsAmount);
                pets.add(type.name() + ":" + (petsAmount + 1));
                getPlayer(p).set("activepets", pets);
                ConfigManager.saveConfig(ConfigType.STORAGE);
            }
        }
    }

    public List<String> getPets(Player p) {
        return getPlayer(p).getStringList("pets");
    }

    public int getAmountOfPets(Player p, SkullType type) {
        // Takes the level after ':' of the first entry whose name matches, ignoring case. It
        // returns 0 when the player does not own that pet.
        return Integer.parseInt(getPets(p).stream().filter(s -> s.split(":")[0].equalsIgnoreCase(type.name())).findFirst().orElse(type.name() + ":" + 0).split(":")[1]);
    }

    public boolean isActive(Player p, SkullType type) {
        return getPlayer(p).getStringList("activepets").stream().anyMatch(s -> s.split(":")[0].equalsIgnoreCase(type.name()));
    }

    public void addActivePet(Player p, SkullType type, Inventory i) {
        if (playerExists(p)) {
            List<String> pets = getPlayer(p).getStringList("activepets");
            // Records the current owned level, so this entry matches what removeActivePet will
            // look for.
            pets.add(type.name() + ":" + getAmountOfPets(p, type));
            getPlayer(p).set("activepets", pets);
            ConfigManager.saveConfig(ConfigType.STORAGE);
            // Adds the head with the "add to active" lore line, since active is passed as false.
            Pets.getPetsGUI().addItem(type, i, false, Pets.getPetsStorage().getAmountOfPets(p, type));
        }
    }

    public void removeActivePet(Player p, SkullType type, Inventory i) {
        if (playerExists(p)) {
            List<String> pets = getPlayer(p).getStringList("activepets");
            // Removes only an entry whose level equals the current owned level. Any other string
            // leaves the list unchanged.
            pets.remove(type.name() + ":" + getAmountOfPets(p, type));
            getPlayer(p).set("activepets", pets);
            ConfigManager.saveConfig(ConfigType.STORAGE);
            Pets.getPetsGUI().openActivePets(p);
        }
    }

    public SkullType getPetFromName(String name) {
        // Matches a pet type by name, ignoring case. It returns null when no type has that name.
        return Arrays.stream(SkullType.values()).filter(skullType -> skullType.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public List<String> getActivePets(Player p) {
        return getPlayer(p).getStringList("activepets");
    }
}
