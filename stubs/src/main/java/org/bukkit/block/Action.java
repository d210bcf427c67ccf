// Stand-in for the Minecraft server API's block.Action: the console's "use" is a right-click in the air.
package org.bukkit.block;

public enum Action {
    RIGHT_CLICK_AIR
}
