/*
 * Text watcher that turns a typed time in seconds into a waveform pixel position for the trim
 * window's start or end, then refreshes the activity's views. Only afterTextChanged does any work.
 */
package app.player.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.trimmer.screen.detail.DetailActivity;

public final class DurationTextWatcher implements TextWatcher {
    public final DetailActivity activity;

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Only the focused field moves the window. ActivityRunnable's tick writes only to
        // unfocused fields, so its setText calls don't feed back here.
        if (this.activity.startTimeText.hasFocus()) {
            // Text that isn't a number, such as an emptied field, throws NumberFormatException.
            // The exception is ignored and the window stays unchanged until the text parses.
            try {
                this.activity.mainWindow.start = this.activity.waveformView.secondsToPixels(Double.parseDouble(this.activity.startTimeText.getText().toString()));
                this.activity.updateViews();
            }
            catch (NumberFormatException ex) {}
        }
        if (this.activity.endTimeText.hasFocus()) {
            try {
                // The end goes through setEnd, while the start is written directly to the field.
                this.activity.mainWindow.setEnd(this.activity.waveformView.secondsToPixels(Double.parseDouble(this.activity.endTimeText.getText().toString())));
                this.activity.updateViews();
            }
            catch (NumberFormatException ex2) {}
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    public DurationTextWatcher(final DetailActivity activity) {
        this.activity = activity;
    }
}
