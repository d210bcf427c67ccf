/*
 * Lists the pet kinds. Each pairs a player name, whose head gives the skull its texture, with a
 * rank read from the config key ranks.<kind> when the enum is loaded.
 */
package me.pelvotor.pets.utils;

import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;

public enum SkullType {

    /**
     * Each rank lookup runs only once, during class initialization, so ConfigManager must already
     * be able to answer before SkullType is first touched. A missing or unmatched rank name leaves
     * skullRank null, because equalsIgnoreCase rejects null and unknown text, and Skull.getEgg
     * then never chooses that type.
     */
    BLAZE("blaze", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.blaze"))),
    CAVESPIDER("GreenCaveSpider", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.cavespider"))),
    GHAST("ghast", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.ghast"))),
    ENDERMAN("ExampleEnderman", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.enderman"))),
    MAGMACUBE("MagmaCube", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.magmacube"))),
    SLIME("ExampleSlime", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.slime"))),
    CHICKEN("chicken", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.chicken"))),
    IRONGOLEM("irongolem", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.irongolem"))),
    PIG("ExamplePig", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.pig"))),
    SHEEP("ExampleSheep", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.sheep"))),
    COW("cow", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.cow"))),
    SQUID("squid", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.squid"))),
    OCELOT("ocelot", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.ocelot"))),
    VILLAGER("villager", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.villager"))),
    FISH("Trained", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.fish"))),
    TURTLE("ExampleTurtle", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.turtle"))),
    ENDERDRAGON("ExampleDragon", SkullRank.getSkullRank(ConfigManager.getConfig(ConfigType.CONFIG, "ranks.enderdragon")));

    /**
     * Passed by name to Bukkit.getOfflinePlayer, so this value alone decides which head texture
     * the egg shows.
     */
    public String skullOwner;
    public SkullRank skullRank;

    SkullType(String skullOwner, SkullRank rank) {
        this.skullOwner = skullOwner;
        this.skullRank = rank;
    }

}
