// Stand-in for the Minecraft server API's Event: anything that PluginManager.callEvent hands to listeners.
package org.bukkit.event;

public class Event {
}
