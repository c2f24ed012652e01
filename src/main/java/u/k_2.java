package u;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches one activity's lifecycle while it is recreated: b is the activity, a the one being
 * recreated now (set by the recreating code), started and destroyed what b went through.
 */
public final class k_2 implements Application.ActivityLifecycleCallbacks {
    public Object a;
    public final Activity b;
    public boolean started;
    public boolean destroyed;

    public k_2(Activity activity) {
        this.b = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == b) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == b) {
            destroyed = true;
            a = null;
        }
    }
}
