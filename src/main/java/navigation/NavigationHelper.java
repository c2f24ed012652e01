package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Up-navigation helpers.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    /** The intent the platform derives from the activity's declared parent, or null. */
    public static Intent getSupportParentIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
