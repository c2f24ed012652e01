package routing;

import java.util.ArrayList;
import java.util.Collection;

import app.media.NodeOwner;
import app.media.RouteController;
import app.media.RouteDescriptor;
import app.media.RouteEntry;

/** The media router: the providers it knows, their routes, and the route selected. */
public final class ProviderController {
    public final ArrayList<ProviderEntry> providers = new ArrayList<>();
    public RouteEntry selectedRoute;
    public RouteController selectedController;
    /** A route switch waiting for its controller to report. */
    public RouteEntry pendingRequest;
    public RouteController pendingController;

    public void addProvider(Object provider) {
        if (findEntry(provider) == null) {
            providers.add(new ProviderEntry(provider,
                    provider instanceof NodeOwner ? ((NodeOwner) provider).componentName : null));
        }
    }

    public void removeProvider(Object provider) {
        ProviderEntry entry = findEntry(provider);
        if (entry != null) {
            updateEntry(entry, null);
            providers.remove(entry);
        }
    }

    public ProviderEntry findEntry(Object provider) {
        for (ProviderEntry entry : providers) {
            if (entry.provider == provider) {
                return entry;
            }
        }
        return null;
    }

    /** Takes the provider's new descriptor and rebuilds its routes from it (none for null). */
    public void updateEntry(ProviderEntry entry, UpdateRequest descriptor) {
        entry.descriptor = descriptor;
        entry.routes.clear();
        if (descriptor == null) {
            return;
        }
        for (RouteDescriptor route : descriptor.routes) {
            String id = route.getId();
            RouteEntry routeEntry = new RouteEntry(entry, id, buildUniqueId(entry, id));
            routeEntry.setDescriptor(route);
            entry.routes.add(routeEntry);
        }
    }

    /** The route's id made unique across providers by the provider's component. */
    public String buildUniqueId(ProviderEntry provider, String id) {
        if (provider.componentName == null) {
            return id;
        }
        return provider.componentName.flattenToShortString() + ":" + id;
    }

    /** Makes the route the selected one, releasing the controller of the route selected before. */
    public void selectRoute(ProviderController router, RouteEntry route, RouteController controller, int reason,
                            RouteEntry requested, Collection changes) {
        if (router.selectedController != null && router.selectedController != controller) {
            router.selectedController.onUnselect(reason);
            router.selectedController.onRelease();
        }
        router.selectedRoute = route;
        router.selectedController = controller;
        if (changes != null) {
            route.applyChanges(changes);
        }
        if (controller != null) {
            controller.onSelect();
        }
    }

    public void updateRoute(RouteEntry route, RouteDescriptor descriptor) {
        route.setDescriptor(descriptor);
    }
}
