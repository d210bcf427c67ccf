// Stand-in for the Minecraft server API's OfflinePlayer: a player known by name, as a head's owner.
package org.bukkit;

public class OfflinePlayer {

    private final String name;

    public OfflinePlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
