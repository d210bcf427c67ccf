// Stand-in for the Minecraft server API's Listener: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
