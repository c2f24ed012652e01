package routing;

import android.content.Context;
import android.media.MediaRouter;

import java.util.ArrayList;

/**
 * The media router of the app, on top of the system's: it reports the selected live-audio route
 * and tells its callbacks when the route changes.
 */
public final class TrackInfo {
    public static TrackInfo current;

    public final Context context;
    public final MediaRouter router;
    public final ArrayList<Callback> callbacks = new ArrayList<>();
    /** Whether routes are moved by the system's media transfer (route provider services are then skipped). */
    public boolean transferEnabled;

    private final MediaRouter.SimpleCallback systemCallback = new MediaRouter.SimpleCallback() {
        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            dispatch();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            dispatch();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            dispatch();
        }
    };

    private TrackInfo(Context context) {
        this.context = context.getApplicationContext();
        this.router = (MediaRouter) this.context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    public static synchronized TrackInfo getInstance(Context context) {
        if (current == null) {
            current = new TrackInfo(context);
        }
        return current;
    }

    public static TrackInfo getInstance() {
        return current;
    }

    public boolean isAvailable() {
        return transferEnabled;
    }

    public void addCallback(RouteSelector selector, Callback callback, int flags) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (callbacks.size() == 1 && router != null) {
            router.addCallback(MediaRouter.ROUTE_TYPE_LIVE_AUDIO, systemCallback, flags);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && router != null) {
            router.removeCallback(systemCallback);
        }
    }

    /** The live-audio route now selected; a device route other than the default one counts as connected. */
    public static Route getSelectedRoute() {
        TrackInfo instance = current;
        if (instance == null || instance.router == null) {
            return new Route(null, false, true);
        }
        MediaRouter.RouteInfo selected = instance.router.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO);
        boolean isDefault = selected == null || selected == instance.router.getDefaultRoute();
        CharSequence name = selected == null ? null : selected.getName(instance.context);
        return new Route(name == null ? null : name.toString(), !isDefault, isDefault);
    }

    private void dispatch() {
        Route route = getSelectedRoute();
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onRouteChanged(this, route);
        }
    }

    /** Hears of changes of the selected route. */
    public abstract static class Callback {
        public abstract void onRouteChanged(TrackInfo router, Route route);
    }
}
