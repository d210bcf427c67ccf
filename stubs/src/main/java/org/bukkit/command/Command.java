// Stand-in for the Minecraft server API's Command: what an executor is handed with each use.
package org.bukkit.command;

public class Command {
}
