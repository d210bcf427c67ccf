/*
 * Drives the two pet menus, choosing by view title. In the Pets view, right-clicking a head in the
 * chest activates that pet, the diamond opens Active Pets, and dropping a held head onto the
 * emerald block stores it as a pet and takes one from the cursor. In the Active Pets view, the
 * gold ingot goes back and right-clicking a head deactivates it. Clicks are cancelled except on
 * player heads in the player's own inventory, so heads can still be picked up there and carried to
 * the emerald block.
 */
package me.pelvotor.pets.listeners;

import java.util.Arrays;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.SkullType;
import me.pelvotor.pets.utils.Utils;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class InventoryClickEvent implements Listener {

    @EventHandler
    public void inventoryClickEvent(org.bukkit.event.inventory.InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        ItemStack item = e.getCurrentItem();
        ItemStack cursor = e.getCursor();

        if(item == null){
            return;
        }

        if(cursor == null)
            return;

        if (e.getView().getTitle().equalsIgnoreCase("Pets")) {
            // A head in the menu chest or the diamond button stays put, while a head in the
            // player's own inventory can be picked up.
            if (item.getType() != Material.PLAYER_HEAD || (item.getType() == Material.PLAYER_HEAD && e.getClickedInventory().getType() != InventoryType.PLAYER)) {
                e.setCancelled(true);
            }
            if (item.getType() == Material.PLAYER_HEAD && e.getClickedInventory().getType() == InventoryType.CHEST) {
                String skullOwner = ((SkullMeta) item.getItemMeta()).getOwnerProfile().getName();
                // Pets are recognised only by the head's owner profile name against
                // SkullType.skullOwner, first match in enum order; rank is not compared here,
                // unlike the egg listener.
                SkullType type = Arrays.stream(SkullType.values()).filter(skullType -> skullType.skullOwner.equalsIgnoreCase(skullOwner)).findFirst().orElse(null);
                if(type == null) {
                    p.sendMessage(Utils.format("&cThat is not a pet!"));
                    return;
                }
                if (e.getClick() == ClickType.RIGHT) {
                    if(Pets.getPetsStorage().isActive(p, type)) {
                        p.sendMessage(Utils.format("&cThis pet is already active!"));
                        return;
                    }
                    // maximum-active-pets caps the size of the active list: with a cap of 3 and
                    // three pets active, a fourth right-click is refused.
                    if(Pets.getPetsStorage().getActivePets(p).size() >= Integer.parseInt(ConfigManager.getConfig(ConfigType.CONFIG, "maximum-active-pets"))) {
                        p.sendMessage(Utils.format("&cYou have too many pets active!"));
                        return;
                    }
                    Pets.getPetsStorage().addActivePet(p, type, e.getClickedInventory());
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                    // The menu is reopened so the chest reflects the new active state.
                    Pets.getPetsGUI().openInventory(p);
                    p.sendMessage(Utils.format("&aYou activated your pet!"));
                }
            }

            if(item.getType() == Material.DIAMOND) {
                Pets.getPetsGUI().openActivePets(p);
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
            }

            //EQUIP PET
            if(item.getType() == Material.EMERALD_BLOCK) {
                e.setCancelled(true);
                // Only a held player head can be equipped; clicking the emerald block with
                // anything else does nothing beyond the cancel.
                if(cursor.getType() != Material.PLAYER_HEAD) {
                    return;
                }
                String skullOwner = ((SkullMeta) cursor.getItemMeta()).getOwnerProfile().getName();
                SkullType type = Arrays.stream(SkullType.values()).filter(skullType -> skullType.skullOwner.equalsIgnoreCase(skullOwner)).findFirst().orElse(null);
                if(type == null) {
                    p.sendMessage(Utils.format("&cThat is not a pet!"));
                    return;
                }

                // An active pet cannot be equipped again until it is deactivated in the Active
                // Pets view.
                if(Pets.getPetsStorage().isActive(p, type)) {
                    p.sendMessage(Utils.format("&cDeactivate the pet first!"));
                    return;
                }
                //valid pet, equip it
                Pets.getPetsStorage().addPet(p, type, e.getClickedInventory());
                // One head is taken from the cursor stack, so a stack of two leaves one held.
                e.getCursor().setAmount(e.getCursor().getAmount() - 1);
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
            }
        }

        else if(e.getView().getTitle().equalsIgnoreCase("Active Pets")) {
            // The gold ingot returns to the main Pets view.
            if(item.getType() == Material.GOLD_INGOT) {
                Pets.getPetsGUI().openInventory(p);
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 1, 1);
            }

            if (item.getType() != Material.PLAYER_HEAD || (item.getType() == Material.PLAYER_HEAD && e.getClickedInventory().getType() != InventoryType.PLAYER)) {
                e.setCancelled(true);
            }
            if(item.getType() == Material.PLAYER_HEAD && e.getClickedInventory().getType() == InventoryType.CHEST){
                if(e.getClick() == ClickType.RIGHT) {
                    String skullOwner = ((SkullMeta) item.getItemMeta()).getOwnerProfile().getName();
                    SkullType type = Arrays.stream(SkullType.values()).filter(skullType -> skullType.skullOwner.equalsIgnoreCase(skullOwner)).findFirst().orElse(null);
                    if(type == null) {
                        p.sendMessage(Utils.format("&cThat is not a pet!"));
                        return;
                    }
                    // Only a pet that is currently in the active list can be deactivated.
                    if(!Pets.getPetsStorage().isActive(p, type)) {
                        p.sendMessage(Utils.format("&cThis pet is already inactive!"));
                        return;
                    }
                    Pets.getPetsStorage().removeActivePet(p, type, e.getClickedInventory());
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                    p.sendMessage(Utils.format("&cYou deactivated your pet!"));
                }
            }
        }
    }
}
