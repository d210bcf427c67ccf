/*
 * Scales each positive vanilla experience gain by every active pet's rank and level multipliers
 * and shows the extra amount on the action bar.
 */
package me.pelvotor.pets.listeners;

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
import org.bukkit.event.player.PlayerExpChangeEvent;

public class RegularXPGainEvent implements Listener {

    @EventHandler
    public void onGainXP(PlayerExpChangeEvent e) {
        if (e.getAmount() <= 0)
            return;

        Player p = e.getPlayer();

        double amt = e.getAmount(); int bonus = 0;

        Map<SkullType, Integer> pets = new HashMap<>();
        // Active pets are stored as name:level strings; a type listed twice keeps the last level.
        Pets.getPetsStorage().getActivePets(p).forEach(pet -> pets.put(Pets.getPetsStorage().getPetFromName(pet.split(":")[0]), Integer.parseInt(pet.split(":")[1])));

        for(SkullType type : pets.keySet()) {

            double multiplier = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "regular-xp-multipliers." + type.skullRank.name));
            amt = amt * multiplier;

            // <pet-level> is replaced by the pet's level, and the text must then parse as a
            // number.
            multiplier = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "regular-xp-multipliers.pet-level").replaceAll("<pet-level>", String.valueOf(pets.get(type))));
            amt = amt * multiplier;
            // Multipliers compound across pets: 10 XP with rank 1.5 and level 1.2 becomes 15, then
            // 18, so the player gets 18 and sees 8.
            bonus = (int)Math.ceil(amt);
        }

        // No active pets, or multipliers of 1, leave amt unchanged and the gain untouched.
        if(amt == e.getAmount()) return;

        p.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                new TextComponent(ConfigManager.getConfig(ConfigType.CONFIG, "your-pet-regular-xp-bonus").replace("<amount>", String.valueOf(bonus - e.getAmount()))));

        e.setAmount(bonus);
    }
}
