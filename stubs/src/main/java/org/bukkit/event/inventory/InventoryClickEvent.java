// Stand-in for the Minecraft server API's InventoryClickEvent: a click on one slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    /**
     * Here the slot indexes the clicked inventory itself, whereas Bukkit's constructor takes a raw
     * slot counted across the whole view.
     */
    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, ClickType click) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    /**
     * Null for an empty slot.
     */
    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    /**
     * An AIR stack when nothing is held.
     */
    public ItemStack getCursor() {
        return view.getPlayer().getItemOnCursor();
    }

    public ClickType getClick() {
        return click;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
