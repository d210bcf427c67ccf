// Stand-in for the Minecraft server API's Material: only the item types that Pets and the console use.
package org.bukkit;

public enum Material {
    AIR, EGG, COD, PLAYER_HEAD, BLACK_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, EMERALD_BLOCK, DIAMOND, GOLD_INGOT
}
