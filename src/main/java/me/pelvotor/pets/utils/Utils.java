/*
 * Turns &-prefixed color codes into Minecraft chat formatting codes.
 */
package me.pelvotor.pets.utils;

import org.bukkit.ChatColor;

public class Utils {

    public static String format(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
