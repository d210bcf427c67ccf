// Stand-in for the Minecraft server API's SkullMeta: a player head's owner, by name.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;
import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {

    private OfflinePlayer owner;

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    /**
     * Null for a head that has no owner.
     */
    public PlayerProfile getOwnerProfile() {
        return owner == null ? null : new PlayerProfile(owner.getName());
    }

    @Override
    public String toString() {
        return (owner == null ? "" : " owner=" + owner.getName()) + super.toString();
    }
}
