package routing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Which routes a callback hears of: those with one of the control categories. */
public final class RouteSelector {
    public final Bundle bundle;
    public final List<String> controlCategories;

    public RouteSelector(Bundle bundle, List<String> controlCategories) {
        this.bundle = bundle;
        this.controlCategories = controlCategories == null ? new ArrayList<String>() : controlCategories;
    }

    /** Live audio routes are the only kind the system media router reports. */
    public boolean matchesLiveAudio() {
        return controlCategories.contains("android.media.intent.category.LIVE_AUDIO");
    }
}
