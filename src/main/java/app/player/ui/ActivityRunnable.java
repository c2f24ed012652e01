/*
 * Runnable that holds a DetailActivity and an action code, and each run does one UI step chosen by
 * that code. The steps are refreshing views, pausing playback, showing a blocking message dialog,
 * revealing a trim handle, or refreshing the start and end time fields and rescheduling the
 * activity's tickRunnable after 100 ms.
 */
package app.player.ui;

import app.trimmer.screen.detail.DetailActivity;
import ads.banner.controller.ListenerAdapter;

import app.overlay.OverlayDialog;

import app.feed.ads.DispatchTask;

import util.nativestrings.NativeStrings;

public final class ActivityRunnable implements Runnable {
    public final int actionType;
    public final DetailActivity activity;

    @Override
    public final void run() {
        switch (this.actionType) {
            // Unlisted codes hand off to a DispatchTask with code 27 posted on the UI thread.
            default: {
                this.activity.runOnUiThread(new DispatchTask(this, 27));
                return;
            }
            case 0: {
                this.activity.updateViews();
                return;
            }
            case 1: {
                // The dialog can't be cancelled, so it closes only through its right button, which
                // is wired to a ListenerAdapter with code 1.
                final OverlayDialog overlayDialog = new OverlayDialog(this.activity);
                overlayDialog.setDescription(this.activity.getLocalizedString(2131886271) + NativeStrings.getInstance().decodeInts(new int[]{}));
                overlayDialog.setTitle(this.activity.getLocalizedString(2131886212));
                overlayDialog.cancelable = false;
                overlayDialog.setRightButton(this.activity.getLocalizedString(2131886387), new ListenerAdapter(this, 1));
                this.activity.showDialog(overlayDialog);
                return;
            }
            case 2: {
                this.activity.pausePlayback();
                return;
            }
            case 3: {
                // Marks the start handle visible and sets its image alpha to 255, which is fully
                // opaque.
                this.activity.startHandleVisible = true;
                this.activity.startHandle.setImageAlpha(255);
                return;
            }
            case 4: {
                this.activity.endHandleVisible = true;
                this.activity.endHandle.setImageAlpha(255);
                return;
            }
            case 5: {
                if (this.activity.startTimeText != null || this.activity.endTimeText != null) {
                    // A field is rewritten only when its window position has changed since the
                    // last display and the field lacks focus, so text the user is typing is never
                    // overwritten. The lastDisplayed fields record what was shown.
                    if (this.activity.mainWindow.start != this.activity.lastDisplayedStartPos && !this.activity.startTimeText.hasFocus()) {
                        this.activity.startTimeText.setText(this.activity.formatTime(this.activity.mainWindow.start));
                        this.activity.lastDisplayedStartPos = this.activity.mainWindow.start;
                    }
                    if (this.activity.mainWindow.end != this.activity.lastDisplayedEndPos && !this.activity.endTimeText.hasFocus()) {
                        this.activity.endTimeText.setText(this.activity.formatTime(this.activity.mainWindow.end));
                        this.activity.lastDisplayedEndPos = this.activity.mainWindow.end;
                    }
                }
                // Posted on every pass, even when nothing changed, so the tick keeps running every
                // 100 ms.
                this.activity.handler.postDelayed(this.activity.tickRunnable, 100L);
                return;
            }
        }
    }

    public ActivityRunnable(final DetailActivity activity, final int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
}
