package app.media;

import android.os.Bundle;

/** Describes one route a provider offers; the bundle holds its fields. */
public final class RouteDescriptor {
    public final Bundle bundle;

    public RouteDescriptor(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getId() {
        return bundle.getString("id");
    }

    public String getName() {
        return bundle.getString("name");
    }
}
