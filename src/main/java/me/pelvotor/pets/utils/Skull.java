/*
 * Builds the pet items handed out as eggs. getEgg picks a random SkullType whose configured rank
 * equals the requested one and makes a player head that takes its texture from that type's skull
 * owner. It names the head with the rank's configured color, the bold upper-case rank and the
 * lower-case type name. getPetEgg makes a plain egg whose name and lore come from config.
 */
package me.pelvotor.pets.utils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Skull {

    public static ItemStack getEgg(SkullRank rank) {
        List<SkullType> types = Arrays.stream(SkullType.values()).filter(skullType -> skullType.skullRank==rank).collect(Collectors.toList());
        // Returns null when no type carries this rank, for example when every rank setting names
        // another rank or fails to match any.
        if (types.size()==0) return null;
        SkullType type = types.get(Pets.getR().nextInt(types.size()));
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        assert skullMeta != null;
        skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(type.skullOwner));
        skull.setItemMeta(skullMeta);
        // The meta is read again so that the name is set on a copy that already holds the owner.
        ItemMeta meta = skull.getItemMeta();
        // If colors.epic held &5, a GHAST egg would be named "&5&lEPIC &7ghast" before the & codes
        // are translated.
        meta.setDisplayName(Utils.format(ConfigManager.getConfig(ConfigType.CONFIG, "colors." + type.skullRank.name) + "&l" + type.skullRank.name.toUpperCase() + " &7" + type.name().toLowerCase()));
        skull.setItemMeta(meta);
        return skull;
    }

    public static ItemStack getPetEgg() {
        ItemStack egg = new ItemStack(Material.EGG);
        ItemMeta meta = egg.getItemMeta();
        assert meta != null;
        meta.setDisplayName(ConfigManager.getConfig(ConfigType.CONFIG, "pet-egg-item-name"));
        // One lore line per semicolon-separated part, so "a;b" gives two lines.
        meta.setLore(Arrays.asList(ConfigManager.getConfig(ConfigType.CONFIG, "pet-egg-item-lore").split(";")));
        egg.setItemMeta(meta);
        return egg;
    }
}
