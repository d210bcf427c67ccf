// Stand-in for the Minecraft server API's PluginManager: registers listeners' @EventHandler methods and
// calls them with each event, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Listener listener, Method method, EventHandler annotation) {
    }

    private final List<Handler> handlers = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * The plugin argument is ignored here, whereas the server refuses to register listeners for a
     * plug-in that is not enabled and ties each handler to its plug-in.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) handlers.add(new Handler(listener, method, annotation));
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    public List<Listener> getRegisteredListeners() {
        return listeners;
    }

    /**
     * A handler that throws is logged, as a server does, and the others still run.
     */
    public void callEvent(Event event) {
        // EventHandler's ignoreCancelled is not checked in this stub, so a handler marked with it
        // still gets an event that an earlier handler cancelled; the server would skip that
        // handler.
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener().getClass().getSimpleName() + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
