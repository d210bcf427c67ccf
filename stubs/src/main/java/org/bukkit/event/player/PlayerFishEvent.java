// Stand-in for the Minecraft server API's PlayerFishEvent: a player reels in what the hook caught.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {

    private final Entity caught;

    public PlayerFishEvent(Player who, Entity caught) {
        super(who);
        this.caught = caught;
    }

    public Entity getCaught() {
        return caught;
    }
}
