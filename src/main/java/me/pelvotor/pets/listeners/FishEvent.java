package me.pelvotor.pets.listeners;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.Skull;

import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;

/**
 * On a successful roll, swaps the caught item for a pet egg.
 */
public class FishEvent implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onFish(PlayerFishEvent e) {
        // nextInt(100) is 0..99 and the test is <, so chance c hits c of 100 values: 0 never,
        // 100 always.
        if(Pets.getR().nextInt(100) < Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "chance-of-catching-pet"))) {
            // Hooked entities other than dropped items are ignored
            Item item = e.getCaught() instanceof Item ? (Item) e.getCaught() : null;
            if (item != null) {
                // The original catch is replaced, not kept.
                item.setItemStack(Skull.getPetEgg());
                e.getPlayer().sendMessage(ConfigManager.getConfig(ConfigType.CONFIG, "you-found-an-egg"));
            }
        }
    }
}
