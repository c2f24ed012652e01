package compat;

import android.view.View;

/** Told of the window insets a view receives; returns the insets left for its children. */
public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
