// Stand-in for androidx.activity:activity (ActivityResultLauncher), which Maven Central does not serve as a jar.
package androidx.activity.result;

import androidx.core.app.ActivityOptionsCompat;

/** Starts the activity of a registered contract; the result goes to the registered callback. */
public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, ActivityOptionsCompat options);

    public abstract void unregister();
}
