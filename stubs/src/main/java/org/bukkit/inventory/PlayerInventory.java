// Stand-in for the Minecraft server API's PlayerInventory: 36 slots (0-8 the hotbar) and the off hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;
    private ItemStack offHand;

    public PlayerInventory() {
        super(InventoryType.PLAYER, 36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    /**
     * An AIR stack when the hand is empty.
     */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public ItemStack getItemInOffHand() {
        return offHand == null || offHand.getType() == Material.AIR ? new ItemStack(Material.AIR) : offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }
}
