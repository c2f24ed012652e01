/*
 * Mirrors a compound button's checked state into the first slot of a shared boolean array, so code
 * holding the same array can read it later.
 */
package app.playlist;

import android.widget.CompoundButton;

public final class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    public final boolean[] flags;

    public CheckedFlagListener(final boolean[] flags) {
        this.flags = flags;
    }

    public final void onCheckedChanged(final CompoundButton view, final boolean checked) {
        this.flags[0] = checked;
    }
}
