// Stand-in for the Minecraft server API's Inventory: numbered slots, empty ones null.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private static final int MAX_STACK = 64;

    private final InventoryType type;
    private final ItemStack[] items;
    final String title;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return items.length;
    }

    /**
     * Null for an empty slot, also when its stack was used up to AIR.
     */
    public ItemStack getItem(int slot) {
        ItemStack item = items[slot];
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Tops up the stacks like each item first, then fills the first free slots; what finds no room is lost.
     */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int amount = stack.getAmount();
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                ItemStack item = getItem(slot);
                if (item != null && item.isSimilar(stack)) {
                    int added = Math.max(0, Math.min(amount, MAX_STACK - item.getAmount()));
                    item.setAmount(item.getAmount() + added);
                    amount -= added;
                }
            }
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    items[slot] = stack.clone();
                    items[slot].setAmount(Math.min(amount, MAX_STACK));
                    amount -= items[slot].getAmount();
                }
            }
        }
    }
}
