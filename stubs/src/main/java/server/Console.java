// Stand-in for the Minecraft server's console: loads the plug-in jar as a server does (plugin.yml, main
// class, plugins/<name>/, onEnable), then plays one player action a line from standard input and prints
// what the players get. Not a server: no world, no network, players are names typed here.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.gmail.nossr50.events.experience.McMMOPlayerXpGainEvent;
import me.gypopo.economyshopgui.api.events.PreTransactionEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Action;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Console {

    private final JavaPlugin plugin;
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Console(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
        plugin = JavaPlugin.load(loader, pluginsFolder);
        Bukkit.getPluginManager().getRegisteredListeners().forEach(listener -> System.out.println("Listening: " + listener.getClass().getSimpleName()));
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        if (args.length != 1) {
            System.out.println("Usage: java -jar stubs/target/pets-server-stubs-1.0-server.jar <plug-in jar>");
            return;
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        Console console = new Console(loader, new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.print(console.run(line));
        }
    }

    /**
     * Plays one action and returns what came of it and what each player got, colour codes left out.
     */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        try {
            play(line.trim().split("\\s+"), out);
        } catch (RuntimeException e) {
            out.append("error: ").append(e).append('\n');
        }
        players.values().forEach(player -> report(player, out));
        return out.toString().replaceAll("§.", "");
    }

    private void play(String[] words, StringBuilder out) {
        if (words[0].equals("join")) {
            Player player = players.computeIfAbsent(words[1], name -> new Player(name, words.length > 2 && words[2].equals("op")));
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            return;
        }
        if (words[0].equals("wait")) {
            BukkitRunnable.tick(Long.parseLong(words[1]));
            return;
        }
        Player player = players.get(words[0]);
        if (player == null || words.length < 2) throw new IllegalArgumentException("'join " + words[0] + "' first, then '" + words[0] + " ACTION'");
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            case "swap" -> {
                ItemStack main = inventory.getItemInMainHand();
                inventory.setItemInMainHand(inventory.getItemInOffHand());
                inventory.setItemInOffHand(main);
            }
            case "use" -> {
                boolean offHand = words.length > 2 && words[2].equals("offhand");
                ItemStack item = offHand ? inventory.getItemInOffHand() : inventory.getItemInMainHand();
                // The action is always RIGHT_CLICK_AIR, with no block, whereas the server also
                // sends left clicks and clicks on blocks.
                PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item.getType() == Material.AIR ? null : item, offHand ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND);
                Bukkit.getPluginManager().callEvent(event);
                out.append(event.isCancelled() ? "cancelled\n" : "left to the game\n");
            }
            case "fish" -> {
                Item caught = new Item(new ItemStack(Material.COD));
                Bukkit.getPluginManager().callEvent(new PlayerFishEvent(player, caught));
                // The catch is added to the inventory even when a listener cancelled the event. On
                // the server a cancelled catch gives nothing, and a catch that goes ahead is
                // thrown as an item entity towards the player rather than put straight into a
                // slot.
                inventory.addItem(caught.getItemStack());
                out.append("caught: ").append(caught.getItemStack()).append('\n');
            }
            case "click" -> {
                InventoryView view = player.getOpenInventory();
                if (view == null) throw new IllegalStateException("no view is open");
                Inventory clicked = words[2].equals("top") ? view.getTopInventory() : view.getBottomInventory();
                int slot = Integer.parseInt(words[3]);
                // A right click is handled here just as a left click is, by swapping the whole
                // stack. In the game, a right click with an empty cursor picks up half the stack,
                // and a right click with a full cursor places one item.
                InventoryClickEvent event = new InventoryClickEvent(view, clicked, slot, words.length > 4 && words[4].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
                Bukkit.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    out.append("cancelled\n");
                } else {
                    // A click here always swaps the cursor and the slot. The game instead merges a
                    // cursor stack into a similar stack in the slot, up to the stack limit.
                    ItemStack taken = clicked.getItem(slot);
                    clicked.setItem(slot, player.getItemOnCursor());
                    player.setItemOnCursor(taken);
                    out.append("cursor: ").append(player.getItemOnCursor()).append('\n');
                }
            }
            case "inv" -> {
                list(inventory, out);
                out.append("  main hand: ").append(inventory.getItemInMainHand()).append('\n');
                out.append("  off hand: ").append(inventory.getItemInOffHand()).append('\n');
                out.append("  cursor: ").append(player.getItemOnCursor()).append('\n');
            }
            case "xp" -> {
                PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
                Bukkit.getPluginManager().callEvent(event);
                out.append("xp gained: ").append(event.getAmount()).append('\n');
            }
            case "mcmmo" -> {
                McMMOPlayerXpGainEvent event = new McMMOPlayerXpGainEvent(player, Float.parseFloat(words[2]));
                Bukkit.getPluginManager().callEvent(event);
                out.append("raw xp: ").append(event.getRawXpGained()).append('\n');
            }
            case "sell", "buy" -> {
                PreTransactionEvent event = new PreTransactionEvent(player, words[1].toUpperCase(), Double.parseDouble(words[2]));
                Bukkit.getPluginManager().callEvent(event);
                out.append("price: ").append(event.getPrice()).append('\n');
            }
            case "item" -> {
                ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                if (words.length > 4 && item.getItemMeta() instanceof SkullMeta meta) {
                    meta.setOwningPlayer(Bukkit.getOfflinePlayer(words[4]));
                    item.setItemMeta(meta);
                }
                inventory.addItem(item);
            }
            case "rename" -> {
                ItemStack item = inventory.getItemInMainHand();
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                item.setItemMeta(meta);
            }
            default -> {
                PluginCommand command = words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
                if (command == null) throw new IllegalArgumentException("unknown action or command: " + words[1]);
                command.execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    /**
     * Prints what the player got, and the view they have open when one was opened.
     */
    private void report(Player player, StringBuilder out) {
        List<String> received = player.takeReceived();
        received.forEach(entry -> out.append(player.getName()).append(' ').append(entry).append('\n'));
        if (received.stream().anyMatch(entry -> entry.startsWith("view: "))) list(player.getOpenInventory().getTopInventory(), out);
    }

    private static void list(Inventory inventory, StringBuilder out) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) out.append("  ").append(slot).append(": ").append(inventory.getItem(slot)).append('\n');
        }
    }
}
