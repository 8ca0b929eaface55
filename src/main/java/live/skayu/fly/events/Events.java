/*
 * An event listener with no handlers, registered by the plugin on enable.
 */
package live.skayu.fly.events;

import org.bukkit.event.Listener;

public class Events implements Listener {



}
