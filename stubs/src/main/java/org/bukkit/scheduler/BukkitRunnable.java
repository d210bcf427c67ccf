// Stand-in for the Minecraft server API's BukkitRunnable, with the server's scheduler: a task runs when
// its tick comes, and the console moves the ticks on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> pending = new ArrayList<>();
    private static long currentTick;
    private long dueTick;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        dueTick = currentTick + delay;
        pending.add(this);
    }

    /**
     * Moves the server on by the given ticks, running each task in the tick it falls due.
     */
    public static void tick(long ticks) {
        for (long end = currentTick + ticks; currentTick < end; ) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(pending)) {
                if (task.dueTick <= currentTick) {
                    pending.remove(task);
                    task.run();
                }
            }
        }
    }
}
