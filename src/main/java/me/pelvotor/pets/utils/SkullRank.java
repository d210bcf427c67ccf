/*
 * Six pet rarity ranks, each with a lower-case config name; getSkullRank maps a name to its rank
 * ignoring case, or to null.
 */
package me.pelvotor.pets.utils;

import java.util.Arrays;

public enum SkullRank {

    MYTHICAL("mythical"),
    LEGENDARY("legendary"),
    EPIC("epic"),
    RARE("rare"),
    UNCOMMON("uncommon"),
    COMMON("common");

    public String name;

    SkullRank(String name) {
        this.name = name;
    }

    public static SkullRank getSkullRank(String name) {
        return Arrays.stream(values()).filter(skullRank -> skullRank.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

}
