package app.media;

/** Controls one route of a provider once it is selected. */
public abstract class RouteController {
    public void onSelect() {
    }

    public void onUnselect(int reason) {
    }

    public void onRelease() {
    }
}
