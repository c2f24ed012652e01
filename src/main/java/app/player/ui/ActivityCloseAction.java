/*
 * Dialog callback that closes a DetailActivity. actionType decides whether the dialog is dismissed
 * first or the activity's decode task is stopped first.
 */
package app.player.ui;

import app.trimmer.screen.detail.DetailActivity;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import player.PlaybackHolder;

public final class ActivityCloseAction implements ActionCallback {
    public final int actionType;
    public final DetailActivity activity;

    @Override
    public final void onAction(final OverlayDialog overlayDialog, final int n) {
        switch (this.actionType) {
            // Any code other than 0 interrupts and clears a running decodeTask before finishing,
            // so the activity no longer holds the task when it closes.
            default: {
                if (this.activity.decodeTask != null) {
                    this.activity.decodeTask.interrupt();
                    this.activity.decodeTask = null;
                }
                this.activity.finish();
                return;
            }
            // Code 0 dismisses the dialog before finishing the activity.
            case 0: {
                final PlaybackHolder playbackState = DetailActivity.playback;
                overlayDialog.dismiss();
                this.activity.finish();
            }
        }
    }

    public ActivityCloseAction(final DetailActivity activity, final int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
}
