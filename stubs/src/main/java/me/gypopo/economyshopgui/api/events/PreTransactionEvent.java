// Stand-in for EconomyShopGUI's PreTransactionEvent (EconomyShopGUI is another plug-in): a shop buy or
// sell about to happen at a price.
package me.gypopo.economyshopgui.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PreTransactionEvent extends PlayerEvent {

    private final String transactionMode;
    private double price;

    /**
     * The mode is "BUY" or "SELL".
     */
    public PreTransactionEvent(Player player, String transactionMode, double price) {
        super(player);
        this.transactionMode = transactionMode;
        this.price = price;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
