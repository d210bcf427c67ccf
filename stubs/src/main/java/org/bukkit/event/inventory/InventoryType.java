// Stand-in for the Minecraft server API's InventoryType: a chest view or the player's own inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER
}
