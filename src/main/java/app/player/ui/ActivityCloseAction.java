package app.player.ui;

import app.trimmer.TrimmerActivity;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import playback.PlaybackState;

public final class ActivityCloseAction implements ActionCallback {
    public final int actionType;
    public final TrimmerActivity activity;

    @Override
    public final void onAction(final OverlayDialog overlayDialog, final int n) {
        switch (this.actionType) {
            default: {
                if (this.activity.decodeTask != null) {
                    this.activity.decodeTask.interrupt();
                    this.activity.decodeTask = null;
                }
                this.activity.finish();
                return;
            }
            case 0: {
                final PlaybackState playbackState = TrimmerActivity.sharedPlayback;
                overlayDialog.dismiss();
                this.activity.finish();
            }
        }
    }

    public ActivityCloseAction(final TrimmerActivity activity, final int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
}
