package app.media;

import java.util.ArrayList;
import java.util.Collection;

import routing.ProviderEntry;

/** A route known to the router: the provider it comes from, its id there and its unique id. */
public final class RouteEntry {
    public final ProviderEntry provider;
    public final String descriptorId;
    public final String uniqueId;
    public RouteDescriptor descriptor;
    public String name;
    /** The routes that make up this one when it is a group. */
    public final ArrayList memberRoutes = new ArrayList();

    public RouteEntry(ProviderEntry provider, String descriptorId, String uniqueId) {
        this.provider = provider;
        this.descriptorId = descriptorId;
        this.uniqueId = uniqueId;
    }

    /** Takes the new descriptor; returns true when it differs from the one before. */
    public boolean setDescriptor(RouteDescriptor descriptor) {
        boolean changed = this.descriptor != descriptor;
        this.descriptor = descriptor;
        if (descriptor != null) {
            this.name = descriptor.getName();
        }
        return changed;
    }

    /** Replaces the member routes with the given ones. */
    public void applyChanges(Collection changes) {
        memberRoutes.clear();
        if (changes != null) {
            memberRoutes.addAll(changes);
        }
    }
}
