/*
 * Passes route updates from providers to a ProviderController. An update from the controller
 * awaiting a pending selection is turned into a new route entry, which is then selected, while an
 * update from the currently selected controller refreshes the selected route and applies the
 * reported changes to it.
 */
package app.media;

import java.util.Collection;

import routing.ProviderController;
import routing.ProviderEntry;

public final class ProviderUpdater {
    public final ProviderController controller;

    /**
     * mode does not change anything: all three paths store the controller and nothing else.
     */
    public ProviderUpdater(ProviderController controller, int mode) {
        super();
        if (mode != 1) {
            if (mode != 2) {
                this.controller = controller;
                return;
            }
            this.controller = controller;
            return;
        }
        this.controller = controller;
    }

    public final void onProviderUpdated(RouteController updatedController, RouteDescriptor descriptor, Collection changes) {
        ProviderController controller = this.controller;
        // The pending check comes first, so a controller that is both pending and selected takes
        // this branch whenever a descriptor is given.
        if (updatedController == controller.pendingController && descriptor != null) {
            ProviderEntry provider = controller.pendingRequest.provider;
            String id = descriptor.getId();
            String uniqueId = controller.buildUniqueId(provider, id);
            RouteEntry route = new RouteEntry(provider, id, uniqueId);
            route.setDescriptor(descriptor);
            if (controller.selectedRoute == route) {
                return;
            }
            // Selection uses reason 3, and the pending request and controller are cleared only
            // after selectRoute returns.
            controller.selectRoute(controller, route, controller.pendingController, 3, controller.pendingRequest, changes);
            controller.pendingRequest = null;
            controller.pendingController = null;
        }
        else if (updatedController == controller.selectedController) {
            if (descriptor != null) {
                controller.updateRoute(controller.selectedRoute, descriptor);
            }

            // Changes are applied to the selected route even when no descriptor came with the
            // update.
            controller.selectedRoute.applyChanges(changes);
        }
    }
}
