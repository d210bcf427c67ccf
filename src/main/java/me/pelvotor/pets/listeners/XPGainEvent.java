/*
 * Scales a player's positive mcMMO raw XP gain by their active pets, then shows the added amount
 * on the action bar. Each "NAME:level" entry multiplies the running amount by its rank multiplier
 * and then by its level multiplier, both read from config.
 */
package me.pelvotor.pets.listeners;

import com.gmail.nossr50.events.experience.McMMOPlayerXpGainEvent;

import java.util.HashMap;
import java.util.Map;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.SkullType;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class XPGainEvent implements Listener {

    @EventHandler
    public void onXpGain(McMMOPlayerXpGainEvent e) {
        // Zero or negative gains are left untouched.
        if (!(e.getRawXpGained() > 0)) return;
        Player p = e.getPlayer();
        double amt = e.getRawXpGained();
        int bonus = 0;

        Map<SkullType, Integer> pets = new HashMap<>();
        Pets.getPetsStorage().getActivePets(p).forEach(pet -> {
            // Entries of the same type share one map key, so the last level read wins.
            pets.put(Pets.getPetsStorage().getPetFromName(pet.split(":")[0]), Integer.parseInt(pet.split(":")[1]));
        });
        for (SkullType type : pets.keySet()) {
            double multiplier = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "mcmmo-xp-multipliers." + type.skullRank.name));
            amt *= multiplier;
            // Once "<pet-level>" is replaced with the level, the config text must parse as a
            // double.
            multiplier = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "mcmmo-xp-multipliers.pet-level").replaceAll("<pet-level>", String.valueOf(pets.get(type))));
            amt *= multiplier;
            // This is rounded up on every pass, so after the loop it holds the ceiling of the full
            // product: raw 10, rank 1.5 and level 1.2 give 18.
            bonus = (int) Math.ceil(amt);
        }

        // With no active pets, or multipliers that all come to 1, the event stays as it was and no
        // message is sent.
        if (amt == e.getRawXpGained()) return;

        int oldAmt = (int) e.getRawXpGained();
        e.setRawXpGained(bonus);
        int finalBonus = bonus;
        new BukkitRunnable() {
            @Override
            public void run() {
                // Sends the gain over the truncated raw amount 40 ticks later, which is 8 in the
                // example above.
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ConfigManager.getConfig(ConfigType.CONFIG, "your-pet-regular-xp-bonus").replace("<amount>", String.valueOf(finalBonus - oldAmt))));
            }
        }.runTaskLater(Pets.getInstance(), 40L);
    }
}
