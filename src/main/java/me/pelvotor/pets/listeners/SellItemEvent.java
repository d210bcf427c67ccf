/*
 * Applies the same rank and level multipliers to sell transactions from the shop plugin's
 * pre-transaction event, rounding the new price up to a multiple of ten and showing the difference
 * on the action bar.
 */
package me.pelvotor.pets.listeners;

import java.util.HashMap;
import java.util.Map;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.SkullType;
import me.gypopo.economyshopgui.api.events.PreTransactionEvent;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SellItemEvent implements Listener {

    @EventHandler
    public void onSellItem(PreTransactionEvent e) {
        // Only SELL transactions are touched; buys keep their price.
        if(e.getTransactionMode().equalsIgnoreCase("SELL")) {
            Player p = e.getPlayer();

            double cash = e.getPrice(); int bonus = 0;

            Map<SkullType, Integer> pets = new HashMap<>();
            Pets.getPetsStorage().getActivePets(p).forEach(pet -> pets.put(Pets.getPetsStorage().getPetFromName(pet.split(":")[0]), Integer.parseInt(pet.split(":")[1])));

            for(SkullType type : pets.keySet()) {

                double multiplier = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "money-multipliers." + type.skullRank.name));
                cash = cash * multiplier;

                multiplier = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "money-multipliers.pet-level").replaceAll("<pet-level>", String.valueOf(pets.get(type))));
                cash = cash * multiplier;
                // The cast happens before the multiply, so 47 times 1.5 is 70.5, ceil(7.05) is 8,
                // giving 80.
                bonus = (int)Math.ceil(cash / 10) * 10;
            }

            // With no active pets or neutral multipliers, the price stays unchanged and no message
            // is sent.
            if(cash == e.getPrice()) return;

            p.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                    new TextComponent(ConfigManager.getConfig(ConfigType.CONFIG, "your-pet-sell-bonus").replace("<amount>", String.valueOf(bonus - e.getPrice()))));

            e.setPrice(bonus);
        }
    }
}
