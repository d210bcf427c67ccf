// Stand-in for mcMMO's McMMOPlayerXpGainEvent (mcMMO is another plug-in): skill XP a player is about to get.
package com.gmail.nossr50.events.experience;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class McMMOPlayerXpGainEvent extends PlayerEvent {

    private float rawXpGained;

    public McMMOPlayerXpGainEvent(Player player, float rawXpGained) {
        super(player);
        this.rawXpGained = rawXpGained;
    }

    public float getRawXpGained() {
        return rawXpGained;
    }

    public void setRawXpGained(float rawXpGained) {
        this.rawXpGained = rawXpGained;
    }
}
