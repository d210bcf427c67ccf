// Stand-in for the Minecraft server API's EquipmentSlot: the main or the off hand.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
