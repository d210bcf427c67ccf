// Stand-in for the Minecraft server API's Location: Pets only passes a player's location on to playSound.
package org.bukkit;

public class Location {
}
