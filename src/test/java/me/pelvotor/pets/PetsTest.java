/*
 * Starts the plug-in once through the console on a temporary plugins folder, after seeding its
 * storage.yml, and keeps what it printed during startup in startLog. Each test then types console
 * lines through play() and checks the returned text. It changes settings only in memory through
 * set(), and reads storage.yml back from disk through stored(), so a passing check proves the
 * plug-in saved. The console, the data folder and storage.yml are shared by every test, and the
 * config is restored before each one. Only distinct player names keep the tests from seeing each
 * other's pets, since storage is never reset.
 */
package me.pelvotor.pets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.pelvotor.pets.config.ConfigManager;
import me.pelvotor.pets.config.ConfigType;
import me.pelvotor.pets.utils.SkullRank;
import me.pelvotor.pets.utils.SkullType;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerFishEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Loads the plug-in once, as the stand-in server does, with a storage.yml that is already there, and
 * plays each job as console lines. Every test has players of its own and starts from the shipped
 * config.yml.
 */
class PetsTest {

    /**
     * Static, so JUnit makes one directory for the whole class; it is the plugins folder handed to
     * the console, and the plug-in's own folder lies under it.
     */
    @TempDir
    static Path plugins;
    static Path data;
    static Console console;
    /**
     * Everything written to System.out while the plug-in loaded; only the startup test reads it.
     */
    static String startLog;

    @BeforeAll
    static void start() throws Exception {
        // The folder and storage.yml must exist before the console boots, so the startup test can
        // show the plug-in keeps an existing file instead of overwriting it.
        data = Files.createDirectories(plugins.resolve("Pets"));
        Files.writeString(data.resolve("storage.yml"), "Alex:\n  pets:\n  - BLAZE:2\n  - UNICORN:1\n");
        // System.out is swapped for a buffer while loading; the finally restores it even if the
        // constructor throws, otherwise every later print would vanish into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            console = new Console(PetsTest.class.getClassLoader(), plugins.toFile());
        } finally {
            System.setOut(out);
        }
        startLog = log.toString();
    }

    @BeforeEach
    void shippedConfig() {
        // Undoes any set() from the previous test by reading config.yml from disk again; storage
        // is not reloaded here.
        ConfigManager.reloadConfig(ConfigType.CONFIG);
    }

    /**
     * Outputs are joined with no separator, so a check may span several lines' output, as the
     * hatching test does across "use" and the chat that follows it.
     */
    static String play(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(console.run(line));
        return out.toString();
    }

    /**
     * Touches only the loaded configuration, not config.yml, which is why the reload before each
     * test can undo it.
     */
    static void set(String path, Object value) {
        ConfigManager.getConfiguration(ConfigType.CONFIG).set(path, value);
    }

    /**
     * Reads the file fresh on every call; a missing path gives an empty list.
     */
    static List<String> stored(String path) {
        return YamlConfiguration.loadConfiguration(data.resolve("storage.yml").toFile()).getStringList(path);
    }

    /**
     * Joins the player and equips one head of the owner's pet, leaving the Pets view open.
     */
    static String equip(String player, String owner) {
        // Picks the head up from bottom slot 0 onto the cursor, then clicks the emerald block at
        // top slot 49 to equip it.
        return play("join " + player, player + " item PLAYER_HEAD 1 " + owner, player + " /pets", player + " click bottom 0", player + " click top 49");
    }

    /**
     * Equips one head of the owner's pet and right-clicks it active; returns what the click printed.
     */
    static String activate(String player, String owner) {
        equip(player, owner);
        // Relies on the new pet landing in top slot 10, the first pet slot, so the player must own
        // no other pets.
        return play(player + " click top 10 right");
    }

    @Test
    void startCopiesTheDefaultsKeepsExistingFilesAndRegisters() throws IOException {
        assertTrue(startLog.contains("Pets -> config.yml loaded successfully !"));
        assertTrue(startLog.contains("Pets -> storage.yml loaded successfully !"));
        try (InputStream shipped = Pets.class.getResourceAsStream("/config.yml")) {
            // A byte-for-byte match shows the shipped resource was copied unchanged.
            assertEquals(new String(shipped.readAllBytes()), Files.readString(data.resolve("config.yml")));
        }
        // The seeded file survives startup.
        assertEquals(List.of("BLAZE:2", "UNICORN:1"), stored("Alex.pets"));
        assertEquals(7, Bukkit.getPluginManager().getRegisteredListeners().size());
    }

    @Test
    void firstJoinIsSavedAndAJoinAfterARestartKeepsThePets() {
        play("join Jo");
        assertTrue(YamlConfiguration.loadConfiguration(data.resolve("storage.yml").toFile()).getConfigurationSection("Jo") != null);
        // Joining again, as after a restart, must not reset existing pets.
        play("join Alex", "join Alex");
        assertEquals(List.of("BLAZE:2", "UNICORN:1"), stored("Alex.pets"));
    }

    @Test
    void giveAddsPetEggs() {
        assertTrue(play("join Gi op", "Gi /pets give 3", "Gi inv").contains("0: EGG x3 \"Pet Egg\" lore=[Right-click to hatch, a random pet]"));
    }

    @Test
    void reloadReadsBothFilesFromDisk() throws IOException {
        play("join Re op");
        Path config = data.resolve("config.yml");
        String shipped = Files.readString(config);
        // The file itself is edited so that only a real reload from disk can pick it up; the
        // finally puts the shipped text back for later tests.
        Files.writeString(config, shipped.replace("&e&lPet Egg", "&bMagic Egg"));
        // Adds a player Ro with COW at level 4, which shows as a stack of 4, proving storage.yml
        // is reloaded too.
        Files.writeString(data.resolve("storage.yml"), Files.readString(data.resolve("storage.yml")) + "Ro:\n  pets:\n  - COW:4\n");
        try {
            assertTrue(play("Re /pets reload").contains("Re chat: Config reloaded"));
            assertTrue(play("Re /pets give 1", "Re inv").contains("0: EGG x1 \"Magic Egg\""));
            assertTrue(play("join Ro", "Ro /pets").contains("10: PLAYER_HEAD x4 owner=cow"));
        } finally {
            Files.writeString(config, shipped);
        }
    }

    @Test
    void petsViewShowsTheButtonsAndEachOwnedPet() {
        String view = play("join Alex", "Alex /pets");
        assertTrue(view.contains("Alex view: Pets\n  0: BLACK_STAINED_GLASS_PANE x1\n"));
        // Level 2 shows as a stack of two heads.
        assertTrue(view.contains("10: PLAYER_HEAD x2 owner=blaze \"LEGENDARY blaze\" lore=[Rank: LEGENDARY, Pet: BLAZE, Level: 2, XP: x3.5, mcMMO XP: x4.0, Sell price: x2.6,  , Right-click to activate]"));
        assertTrue(view.contains("11: RED_STAINED_GLASS_PANE x1 \"Pet not found!\""));
        assertTrue(view.contains("49: EMERALD_BLOCK"));
        assertTrue(view.contains("53: DIAMOND"));
        set("instant-equip", true);
        // With instant-equip on, the equip button at slot 49 is no longer shown.
        assertFalse(play("Alex /pets").contains("49: EMERALD_BLOCK"));
    }

    @Test
    void hatchingUsesOneEggForAPetOfTheRolledRank() {
        set("spawn-chances.mythical", 100);
        String out = play("join Ha op", "Ha /pets give 2", "Ha use", "Ha inv");
        // "cancelled" shows the egg's own use was stopped; one of the two eggs is consumed.
        assertTrue(out.contains("cancelled\nHa chat: You found a pet: MYTHICAL enderdragon"));
        assertTrue(out.contains("0: EGG x1 \"Pet Egg\""));
        assertTrue(out.contains("1: PLAYER_HEAD x1 owner=ExampleDragon \"MYTHICAL enderdragon\""));
        set("instant-equip", true);
        play("Ha use");
        assertEquals(List.of("ENDERDRAGON:1"), stored("Ha.pets"));
    }

    @Test
    void fishingTurnsTheCatchIntoAPetEgg() {
        set("chance-of-catching-pet", 100);
        String out = play("join Fi", "Fi fish");
        assertTrue(out.contains("caught: EGG x1 \"Pet Egg\""));
        assertTrue(out.contains("Fi chat: You fished up a pet egg!"));
        Player angler = new Player("Fe", false);
        // A player who never joined, catching a bare Entity rather than an Item, is sent nothing.
        Bukkit.getPluginManager().callEvent(new PlayerFishEvent(angler, new Entity()));
        assertTrue(angler.takeReceived().isEmpty());
    }

    @Test
    void fishingAtChanceZeroNeverCatchesAnEgg() {
        set("chance-of-catching-pet", 0);
        play("join Fz");
        // Across 1000 casts every catch must stay the plain COD; a single egg fails the test.
        for (int cast = 0; cast < 1000; cast++) assertTrue(play("Fz fish").startsWith("caught: COD"));
    }

    @Test
    void equippingAHeadStoresThePetThenRaisesItsLevel() {
        // Both heads go onto the cursor at once, so each click on 49 uses one of them.
        play("join Eq", "Eq item PLAYER_HEAD 2 ExampleDragon", "Eq /pets", "Eq click bottom 0");
        assertTrue(play("Eq click top 49").contains("10: PLAYER_HEAD x1 owner=ExampleDragon"));
        assertEquals(List.of("ENDERDRAGON:1"), stored("Eq.pets"));
        // The second head of the same pet raises the stored level from 1 to 2 instead of adding a
        // second entry.
        assertTrue(play("Eq click top 49").contains("Eq chat: Your pet is now level 2!"));
        assertEquals(List.of("ENDERDRAGON:2"), stored("Eq.pets"));
        // Both heads were used up, leaving the cursor empty.
        assertTrue(play("Eq inv").contains("cursor: AIR"));
    }

    @Test
    void rightClickActivatesAPet() {
        String out = activate("Ac", "blaze");
        assertTrue(out.contains("Ac chat: You activated your pet!"));
        assertFalse(out.contains("10: PLAYER_HEAD"));
        // Activation moves the entry out of the Pets view and into activepets.
        assertEquals(List.of("BLAZE:1"), stored("Ac.activepets"));
    }

    @Test
    void diamondAndGoldIngotSwitchViews() {
        activate("Sw", "blaze");
        // The diamond at 53 opens Active Pets, whose gold ingot in the same slot leads back.
        String active = play("Sw click top 53");
        assertTrue(active.contains("Sw view: Active Pets"));
        assertTrue(active.contains("10: PLAYER_HEAD x1 owner=blaze"));
        assertTrue(active.contains("53: GOLD_INGOT"));
        assertTrue(play("Sw click top 53").contains("Sw view: Pets"));
    }

    @Test
    void rightClickInActivePetsDeactivates() {
        activate("De", "blaze");
        String out = play("De click top 53", "De click top 10 right");
        assertTrue(out.contains("De chat: You deactivated your pet!"));
        assertEquals(List.of(), stored("De.activepets"));
    }

    @Test
    void activePetsMultiplyVanillaXp() {
        activate("Xp", "ExampleDragon");
        String out = play("Xp xp 10");
        // With ENDERDRAGON active, 10 vanilla XP becomes 20 and the action bar reports the extra
        // 10.
        assertTrue(out.contains("xp gained: 20\nXp action bar: +10 XP from your pets"));
    }

    @Test
    void activePetsMultiplyMcmmoXpWithTheMessageFortyTicksLater() {
        activate("Mc", "ExampleDragon");
        // 10 mcMMO XP becomes 25.0 at once, but the +15 message is held back.
        assertEquals("raw xp: 25.0\n", play("Mc mcmmo 10"));
        assertEquals("", play("wait 39"));
        // Nothing arrives at 39 ticks; one more tick, 40 in all, delivers it.
        assertEquals("Mc action bar: +15 XP from your pets\n", play("wait 1"));
    }

    @Test
    void activePetsRaiseSellPricesToAMultipleOfTen() {
        activate("Se", "ExampleDragon");
        // A sale at 101 becomes 160.0, and the bar shows the difference, 59.0.
        assertTrue(play("Se sell 101").contains("price: 160.0\nSe action bar: +59.0 from your pets"));
    }

    @Test
    void giveAndReloadWithoutPermissionOpenTheViewAndAWordGivesOneEgg() {
        String out = play("join Np", "Np /pets give 3", "Np /pets reload", "Np inv");
        // Counting the parts minus one gives how many times a view opened: once for give and once
        // for reload.
        assertEquals(2, out.split("Np view: Pets").length - 1);
        assertFalse(out.contains("EGG") || out.contains("Config reloaded"));
        // A non-numeric amount falls back to one egg.
        assertTrue(play("join Gw op", "Gw /pets give many", "Gw inv").contains("0: EGG x1 \"Pet Egg\""));
    }

    @Test
    void offHandEggsAndNamedHeadsAreRefused() {
        // Swap puts the egg in the off hand, where its use is refused and the egg stays.
        String out = play("join Oh op", "Oh /pets give 1", "Oh swap", "Oh use offhand", "Oh inv");
        assertTrue(out.contains("cancelled\nOh chat: You can only use eggs in your main hand!"));
        assertTrue(out.contains("off hand: EGG x1"));
        set("spawn-chances.mythical", 100);
        // Swapping back and hatching uses up the only egg, so the new head fills slot 0 and is the
        // next item used.
        play("Oh swap", "Oh use");
        assertTrue(play("Oh use").contains("cancelled\nOh chat: Use /pets to use this!"));
    }

    @Test
    void anEggThatIsNotThePetEggIsLeftToTheGame() {
        set("spawn-chances.mythical", 100);
        // Renaming to plain "Pet Egg" makes the item differ from the configured egg, so both the
        // main-hand and the off-hand use go through untouched.
        String out = play("join Rn op", "Rn /pets give 2", "Rn rename Pet Egg", "Rn use", "Rn swap", "Rn use offhand", "Rn inv");
        assertEquals(2, out.split("left to the game").length - 1);
        assertTrue(out.contains("off hand: EGG x2 \"Pet Egg\""));
    }

    @Test
    void aRollCanFindNothingOrARankWithoutPets() {
        List.of("mythical", "legendary", "epic", "rare", "uncommon", "common").forEach(rank -> set("spawn-chances." + rank, 0));
        // With every chance at 0 the roll finds no rank.
        assertTrue(play("join Nt op", "Nt /pets give 2", "Nt use").contains("Nt chat: The egg was empty."));
        set("spawn-chances.mythical", 100);
        // SkullType is a shared enum, so its rank must be put back in the finally or later tests
        // would lose ENDERDRAGON.
        SkullType.ENDERDRAGON.skullRank = null;
        try {
            assertTrue(play("Nt use").contains("Nt chat: It appears there are no mythical eggs to pick from!"));
        } finally {
            SkullType.ENDERDRAGON.skullRank = SkullRank.MYTHICAL;
        }
    }

    @Test
    void equipRefusesHeadsThatAreNoPetOrActiveAndTheViewKeepsItsItems() {
        activate("Ne", "blaze");
        String out = play("Ne item PLAYER_HEAD 1 Notch", "Ne item PLAYER_HEAD 1 blaze", "Ne click bottom 0", "Ne click top 49");
        assertTrue(out.contains("Ne chat: That is not a pet!"));
        // Equipping a second head of a pet that is already active is refused.
        assertTrue(play("Ne click bottom 0", "Ne click bottom 1", "Ne click top 49").contains("Ne chat: Deactivate the pet first!"));
        // Clicking a filler pane is only cancelled and prints nothing else.
        assertEquals("cancelled\n", play("Ne click top 0"));
    }

    @Test
    void activationRefusesAnActivePetAndTheCap() {
        activate("Ca", "blaze");
        play("Ca item PLAYER_HEAD 1 blaze", "Ca click bottom 0", "Ca click top 20");
        // A second blaze cannot be activated while one blaze is active.
        assertTrue(play("Ca click top 20 right").contains("Ca chat: This pet is already active!"));
        set("maximum-active-pets", 1);
        equip("Ca", "ghast");
        // With the cap at 1 and one pet already active, the ghast is refused.
        assertTrue(play("Ca click top 10 right").contains("Ca chat: You have too many pets active!"));
    }

    @Test
    void deactivationRefusesAnInactivePet() {
        equip("In", "blaze");
        play("In item PLAYER_HEAD 1 blaze", "In click top 53", "In click bottom 0", "In click top 20");
        // In Active Pets, right-clicking a blaze that is not active is refused.
        assertTrue(play("In click top 20 right").contains("In chat: This pet is already inactive!"));
    }

    @Test
    void bonusesLeaveBuysZeroGainsAndPlayersWithoutActivePetsUnchanged() {
        activate("Bu", "ExampleDragon");
        assertEquals("price: 100.0\n", play("Bu buy 100"));
        assertEquals("xp gained: 0\n", play("Bu xp 0"));
        // A player who joined with no active pets gets every amount unchanged.
        assertEquals("xp gained: 10\nraw xp: 10.0\nprice: 100.0\n", play("join Na", "Na xp 10", "Na mcmmo 10", "Na sell 100"));
    }
}
