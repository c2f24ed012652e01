package app.callbacks;

import android.view.View;

/** An action performed on a view; true when it was performed. */
public interface ViewCallback {
    boolean perform(View view);
}
