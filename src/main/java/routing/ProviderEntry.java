package routing;

import android.content.ComponentName;

import java.util.ArrayList;

import app.media.RouteEntry;

/** A route provider known to the router: the provider, its component, its last descriptor and its routes. */
public final class ProviderEntry {
    public final Object provider;
    public final ComponentName componentName;
    public UpdateRequest descriptor;
    public final ArrayList<RouteEntry> routes = new ArrayList<>();

    public ProviderEntry(Object provider, ComponentName componentName) {
        this.provider = provider;
        this.componentName = componentName;
    }
}
