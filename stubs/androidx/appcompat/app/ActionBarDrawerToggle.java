// Stand-in for androidx.appcompat:appcompat (ActionBarDrawerToggle), which Maven Central does not serve as a jar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

/** Only the delegate through which a drawer toggle reaches the action bar is used. */
public class ActionBarDrawerToggle {

    /** What a drawer toggle needs from the host's action bar. */
    public interface Delegate {
        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);

        boolean isNavigationVisible();
    }
}
