// Stand-in for a player on the stand-in server: keeps op and flight, and prints each message it
// gets and each change of its flight.
package standin;

import java.io.PrintStream;

import org.bukkit.entity.Player;

class StandInPlayer implements Player {
    private final String name;
    private final PrintStream out;
    boolean op;
    private boolean allowFlight;
    private boolean flying;
    private float flySpeed = 0.1f;

    StandInPlayer(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        // A real player sees the message in chat; here it is printed with the name in brackets.
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        // Only a change is printed, so repeated settings leave no line.
        if (flight != allowFlight) {
            allowFlight = flight;
            out.println(name + " allow-flight: " + flight);
        }
        if (!flight) {
            setFlying(false);
        }
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException(name + " may not fly: flight is not allowed");
        }
        if (value != flying) {
            flying = value;
            out.println(name + " flying: " + value);
        }
    }

    @Override
    public void setFlySpeed(float value) {
        if (value < -1 || value > 1) {
            throw new IllegalArgumentException("Fly speed " + value + " is outside -1 to 1");
        }
        if (value != flySpeed) {
            flySpeed = value;
            out.println(name + " fly speed: " + value);
        }
    }
}
