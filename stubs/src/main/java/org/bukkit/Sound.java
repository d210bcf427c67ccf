// Stand-in for the Minecraft server API's Sound: only the sounds that Pets plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING, BLOCK_NOTE_BLOCK_BELL
}
