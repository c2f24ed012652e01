package routing;

import java.util.ArrayList;
import java.util.List;

import app.media.RouteDescriptor;

/** What a route provider offers: the descriptors of its routes. */
public final class UpdateRequest {
    public final List<RouteDescriptor> routes;

    public UpdateRequest(List<RouteDescriptor> routes) {
        this.routes = routes == null ? new ArrayList<>() : new ArrayList<>(routes);
    }
}
