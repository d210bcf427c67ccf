/*
 * Builds the two 54-slot chest menus for pets, "Pets" for owned pets that are not active and
 * "Active Pets" for active ones, from storage entries of the form "NAME:level". Each menu first
 * gets a glass border, then fixed buttons on the bottom row, and last the pet heads. The heads
 * fill the free interior slots in storage order. Item names and lore come from config, and lore
 * text is split into lines on ';'.
 */
package me.pelvotor.pets.petsgui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.SkullType;
import me.pelvotor.pets.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class PetsGUI {

    public void openInventory(Player p) {
        Inventory i = Bukkit.createInventory(null, 54, "Pets");
        addOutline(i);
        // The add button is left out when the "instant-equip" setting is "true".
        if (!ConfigManager.getConfig(ConfigType.CONFIG, "instant-equip").equalsIgnoreCase("true")) {
            addAdder(i);
        }
        addActivePetsItem(i);
        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1f);
        Pets.getPetsStorage().getPets(p).forEach(s -> {
            // Matches the part before ':' to a pet type, ignoring case. A name with no matching
            // type shows an error pane in place of a head.
            SkullType type = Arrays.stream(SkullType.values()).filter(skullType -> skullType.name().equalsIgnoreCase(s.split(":")[0])).findFirst().orElse(null);
            if (type == null) {
                addError(i);
                return;
            }
            // Active pets are skipped here, so each pet appears in only one of the two menus.
            if (!Pets.getPetsStorage().isActive(p, type)) addItem(type, i, false, Pets.getPetsStorage().getAmountOfPets(p, type));
        });
        p.openInventory(i);
    }

    public void openActivePets(Player p) {
        Inventory i = Bukkit.createInventory(null, 54, "Active Pets");
        addOutline(i);
        addNormalPetsItem(i);
        Pets.getPetsStorage().getActivePets(p).forEach(s -> {
            SkullType type = Arrays.stream(SkullType.values()).filter(skullType -> skullType.name().equalsIgnoreCase(s.split(":")[0])).findFirst().orElse(null);
            if (type == null) {
                addError(i);
                return;
            }
            // Active pets go in with the "remove from active" lore line.
            addItem(type, i, true, Pets.getPetsStorage().getAmountOfPets(p, type));
        });
        p.openInventory(i);
    }

    /**
     * Slots run row by row with 9 per row. Rows 0 and 5 are filled in full, and slots i*9 and
     * i*9+8 form the side columns for rows 0 to 5. For example, row 2 fills slots 18 and 26.
     */
    public void addOutline(Inventory inv) {
        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        for (int i = 0; i < 9; i++) {
            inv.setItem(i, filler);
            inv.setItem(i + 45, filler);
            if (i <= 5) {
                inv.setItem(i * 9, filler);
                inv.setItem((i * 9) + 8, filler);
            }
        }
    }

    public void addAdder(Inventory inv) {
        ItemStack adder = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta meta = adder.getItemMeta();
        assert meta != null;
        meta.setDisplayName(ConfigManager.getConfig(ConfigType.CONFIG, "gui.add-item-name"));
        meta.setLore(Arrays.asList(ConfigManager.getConfig(ConfigType.CONFIG, "gui.add-item-lore").split(";")));
        adder.setItemMeta(meta);
        // Slot 49 is the bottom row's middle. It replaces the border pane there, so this must run
        // after addOutline.
        inv.setItem(49, adder);
    }

    public void addActivePetsItem(Inventory inv) {
        ItemStack active = new ItemStack(Material.DIAMOND);
        ItemMeta meta = active.getItemMeta();
        assert meta != null;
        meta.setDisplayName(ConfigManager.getConfig(ConfigType.CONFIG, "gui.show-active-pets-item-name"));
        meta.setLore(Arrays.asList(ConfigManager.getConfig(ConfigType.CONFIG, "gui.show-active-pets-item-lore").split(";")));
        active.setItemMeta(meta);
        // Slot 53 is the bottom-right corner. The inactive-pets button in the other menu uses the
        // same slot.
        inv.setItem(53, active);
    }

    public void addNormalPetsItem(Inventory inv) {
        ItemStack inactive = new ItemStack(Material.GOLD_INGOT);
        ItemMeta meta = inactive.getItemMeta();
        assert meta != null;
        meta.setDisplayName(ConfigManager.getConfig(ConfigType.CONFIG, "activepets.show-inactive-pets-item-name"));
        meta.setLore(Arrays.asList(ConfigManager.getConfig(ConfigType.CONFIG, "activepets.show-inactive-pets-item-lore").split(";")));
        inactive.setItemMeta(meta);
        inv.setItem(53, inactive);
    }

    /**
     * Builds a player-head item for one pet, with the stack size set to its level. Its lore comes
     * from a config template with placeholders for rank, name, level and the three combined
     * multipliers. The last lore line is "remove from active" when active is true, otherwise "add
     * to active".
     */
    public void addItem(SkullType type, Inventory inv, boolean active, int level) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
        assert skullMeta != null;
        // The head texture comes from the pet type's skull owner name.
        skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(type.skullOwner));
        item.setItemMeta(skullMeta);

        ItemMeta itemMeta = item.getItemMeta();
        // Gives a name such as the rank color, then the bold upper-case rank, then the grey
        // lower-case type name. The '&' codes are passed to Utils.format.
        itemMeta.setDisplayName(Utils.format(ConfigManager.getConfig(ConfigType.CONFIG, "colors." + type.skullRank.name) + "&l" + type.skullRank.name.toUpperCase() + " " + "&7" + type.name().toLowerCase()));
        // Each level multiplier comes from a config formula in which "<pet-level>" is replaced by
        // the level, and the result must parse as a double.
        double regXpMult = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "regular-xp-multipliers.pet-level").replaceAll("<pet-level>", String.valueOf(level)));
        double mcmmoXpMult = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "mcmmo-xp-multipliers.pet-level").replaceAll("<pet-level>", String.valueOf(level)));
        double sellingMult = Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "money-multipliers.pet-level").replaceAll("<pet-level>", String.valueOf(level)));
        String[] lore = ConfigManager.getConfig(ConfigType.CONFIG, "gui.invidivual-item-lore")
                .replaceAll("<rank>", type.skullRank.name())
                .replaceAll("<name>", type.name())
                .replaceAll("<level>", String.valueOf(level))
                .replaceAll("<regxpmultiplier>", String.valueOf(Math.ceil((Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "regular-xp-multipliers." + type.skullRank.name)) * regXpMult) * 100) / 100))
                .replaceAll("<mcmmoxpmultiplier>", String.valueOf(Math.ceil((Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "mcmmo-xp-multipliers." + type.skullRank.name)) * mcmmoXpMult) * 100) / 100))
                .replaceAll("<sellingmultiplier>", String.valueOf(Math.ceil((Double.parseDouble(ConfigManager.getConfig(ConfigType.CONFIG, "money-multipliers." + type.skullRank.name)) * sellingMult)*100)/100))
                .split(";");
        // Copied into an ArrayList, because the fixed-size list from Arrays.asList rejects add.
        List<String> loreList = new ArrayList<>(Arrays.asList(lore));
        loreList.add(" ");
        if (active) loreList.add(ConfigManager.getConfig(ConfigType.CONFIG, "activepets.remove-from-active"));
        else loreList.add(ConfigManager.getConfig(ConfigType.CONFIG, "activepets.add-to-active"));
        itemMeta.setLore(loreList);

        item.setItemMeta(itemMeta);
        // The stack count shows the level, so a level 3 pet shows as 3 heads.
        item.setAmount(level);
        // addItem puts the item in the first empty slot. Since the border is already placed, heads
        // land in the interior.
        inv.addItem(item);
    }

    /**
     * Placeholder for a stored pet name with no matching type. It takes the next free slot, just
     * as a head would.
     */
    public void addError(Inventory inv) {
        ItemStack errorItem = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta meta = errorItem.getItemMeta();
        meta.setDisplayName(Utils.format("&c&lPet not found!"));
        meta.setLore(Collections.singletonList(Utils.format("&7Contact an administrator!")));
        errorItem.setItemMeta(meta);
        inv.addItem(errorItem);
    }
}
