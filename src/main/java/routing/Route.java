package routing;

/** An audio route: its name, whether a device is connected through it, and whether it is the device's own route. */
public final class Route {
    public final String name;
    public final boolean connected;
    public final boolean defaultRoute;

    public Route(String name, boolean connected, boolean defaultRoute) {
        this.name = name;
        this.connected = connected;
        this.defaultRoute = defaultRoute;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDefault() {
        return defaultRoute;
    }
}
