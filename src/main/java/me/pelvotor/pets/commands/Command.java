/*
 * Handles /pets: players get the pets GUI by default, the give subcommand hands pet eggs to the
 * sender, and reload rereads both config files.
 */
package me.pelvotor.pets.commands;

import me.pelvotor.pets.Pets;
import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.Skull;
import me.pelvotor.pets.utils.Utils;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, org.bukkit.command.Command command, String label, String[] args) {

        if(label.equalsIgnoreCase("pets")) {
            // The console can only reload, as the other paths use the sender's inventory.
            if(!(commandSender instanceof Player) && !(args.length == 1 && args[0].equalsIgnoreCase("reload"))) {
                commandSender.sendMessage(Utils.format("&cOnly players can use this command!"));
                return true;
            }
            // give needs exactly two arguments and the pets.give permission; a player lacking the
            // permission falls through to the GUI branch.
            if(args.length == 2 && (args[0].equalsIgnoreCase("give")) && commandSender.hasPermission("pets.give")) {

                Player p = (Player) commandSender;
                try {
                    // A non-numeric amount lands in the catch and gives a single egg, so /pets
                    // give 5 adds five eggs while /pets give x adds one.
                    int amt = Integer.parseInt(args[1]);
                    ItemStack item = Skull.getPetEgg();
                    item.setAmount(amt);
                    p.getInventory().addItem(item);
                } catch (NumberFormatException e) {
                    p.getInventory().addItem(Skull.getPetEgg());
                }

            } else if (args.length == 1 && (args[0].equalsIgnoreCase("reload")) && commandSender.hasPermission("pets.reload")) {
                ConfigManager.reloadConfig(ConfigType.CONFIG);
                ConfigManager.reloadConfig(ConfigType.STORAGE);
                commandSender.sendMessage(Utils.format("&aConfig reloaded"));
            } else {
                // Any other argument list, or a known subcommand without its permission, opens the
                // GUI.
                Pets.getPetsGUI().openInventory((Player)commandSender);
            }
        }
        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }
}
