// Stand-in for the Minecraft server API's ClickType.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
