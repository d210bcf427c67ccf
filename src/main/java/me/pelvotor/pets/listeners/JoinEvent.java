/*
 * Ensures each joining player has an entry in pet storage, adding one only when none exists, so
 * rejoining adds no duplicate.
 */
package me.pelvotor.pets.listeners;

import me.pelvotor.pets.Pets;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!Pets.getPetsStorage().playerExists(e.getPlayer()))
            Pets.getPetsStorage().addPlayer(e.getPlayer());
    }
}
