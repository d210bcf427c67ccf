// Stand-in for the Minecraft server API's Player: an online player whose inventory, cursor and open view
// the console drives, and who keeps in order all that the server sent them (chat, action bar, sounds, views).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor = new ItemStack(Material.AIR);
    private InventoryView view;
    private final List<String> received = new ArrayList<>();

    /**
     * An operator has every permission, as the plug-in's permissions default to op.
     */
    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        received.add("chat: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        received.add("sound: " + sound);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return new Location();
    }

    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(this, inventory);
        received.add("view: " + view.getTitle());
        return view;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? new ItemStack(Material.AIR) : item;
    }

    /**
     * What the player was sent since the last call, oldest first.
     */
    public List<String> takeReceived() {
        List<String> taken = new ArrayList<>(received);
        received.clear();
        return taken;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent component) {
            received.add(position.name().toLowerCase().replace('_', ' ') + ": " + component.toPlainText());
        }
    }
}
