// Stand-in for the Minecraft server API's Entity: what a fishing rod can catch.
package org.bukkit.entity;

public class Entity {
}
