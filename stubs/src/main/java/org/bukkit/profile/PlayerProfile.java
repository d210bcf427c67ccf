// Stand-in for the Minecraft server API's PlayerProfile: the owner of a head, by name.
package org.bukkit.profile;

public class PlayerProfile {

    private final String name;

    public PlayerProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
