/*
 * Turns a right-click with the configured pet egg into a random pet head whose rank is drawn from
 * the spawn-chances config, and blocks right-clicks with named player heads. The egg is consumed
 * before the draw. The resulting pet head either goes straight into pet storage when instant-equip
 * is true or is added to the player's inventory.
 */
package me.pelvotor.pets.listeners;

import java.util.Arrays;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.Skull;
import me.pelvotor.pets.utils.SkullRank;
import me.pelvotor.pets.utils.SkullType;
import me.pelvotor.pets.utils.Utils;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class EggHitEvent implements Listener {

    @EventHandler
    public void onEgg(PlayerInteractEvent e) {
        if(e.getItem() == null) return;

        ItemStack item = e.getItem();
        if(item.getItemMeta() == null) return;

        // Items without a display name are ignored, so plain heads and eggs pass through
        // untouched.
        if (!item.getItemMeta().hasDisplayName()) {
            return;
        }

        if(!e.getAction().toString().contains("RIGHT")) return;

        // Named player heads are pet heads: their right-click is cancelled, and since their type
        // is not EGG the next check returns.
        if (e.getItem().getType() == Material.PLAYER_HEAD) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(Utils.format("&cUse /pets to use this!"));
        }

        if (e.getItem().getType() != Material.EGG) return;

        // An egg that is not the pet egg is left to the game, in either hand.
        if (!item.getItemMeta().getDisplayName().equalsIgnoreCase(ConfigManager.getConfig(ConfigType.CONFIG, "pet-egg-item-name"))) return;

        if (e.getHand() != EquipmentSlot.HAND) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(Utils.format("&cYou can only use eggs in your main hand!"));
            return;
        }

        // nextInt(99) + 1 gives 1..99, so a tier with chance c starts at roll 100 - c.
        int roll = Pets.getR().nextInt(99) + 1;
        e.setCancelled(true);
        // One pet egg is used up.
        e.getPlayer().getInventory().getItemInMainHand().setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);

        ItemStack egg; SkullRank rank;

        // Ranks are tested from rarest down and the first match wins, so each chance acts as a
        // cumulative cutoff: with mythical 1 and legendary 5, roll 99 is mythical, 95..98
        // legendary, and a roll below every cutoff yields nothing while the egg stays consumed.
        if (roll >= (100 - Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "spawn-chances.mythical")))) {
            egg = Skull.getEgg(SkullRank.MYTHICAL);
            rank = SkullRank.MYTHICAL;
        }
        else if(roll >= (100 - Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "spawn-chances.legendary")))){
            egg = Skull.getEgg(SkullRank.LEGENDARY);
            rank = SkullRank.LEGENDARY;
        }
        else if(roll >= (100 - Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "spawn-chances.epic")))){
            egg = Skull.getEgg(SkullRank.EPIC);
            rank = SkullRank.EPIC;
        }
        else if(roll >= (100 - Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "spawn-chances.rare")))){
            egg = Skull.getEgg(SkullRank.RARE);
            rank = SkullRank.RARE;
        }
        else if(roll >= (100 - Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "spawn-chances.uncommon")))){
            egg = Skull.getEgg(SkullRank.UNCOMMON);
            rank = SkullRank.UNCOMMON;
        }
        else if(roll >= (100 - Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "spawn-chances.common")))){
            egg = Skull.getEgg(SkullRank.COMMON);
            rank = SkullRank.COMMON;
        }
        else{
            e.getPlayer().sendMessage(ConfigManager.getConfig(ConfigType.CONFIG, "you-found-nothing"));
            return;
        }

        // A null from Skull.getEgg is reported as no eggs of that rank; the pet egg is already
        // spent at this point.
        if(egg == null) {
            e.getPlayer().sendMessage(Utils.format("&cIt appears there are no " + rank.name + " &ceggs to pick from! Contact an administrator!"));
            return;
        }

        assert egg.getItemMeta() != null;
        e.getPlayer().sendMessage(ConfigManager.getConfig(ConfigType.CONFIG, "you-found-a-pet").replace("<pet>", egg.getItemMeta().getDisplayName()));

        if(ConfigManager.getConfig(ConfigType.CONFIG, "instant-equip").equalsIgnoreCase("true")) {
            // The pet type is found by matching both the head's owning player name and the drawn
            // rank; instant-equip must be the text true, and any other value gives the item
            // instead.
            SkullType type = Arrays.stream(SkullType.values()).filter(skullType -> skullType.skullOwner.equalsIgnoreCase(((SkullMeta)egg.getItemMeta()).getOwningPlayer().getName()) && skullType.skullRank == rank).findFirst().orElse(null);
            Pets.getPetsStorage().addPet(e.getPlayer(), type);
        } else
        e.getPlayer().getInventory().addItem(egg);

    }
}
