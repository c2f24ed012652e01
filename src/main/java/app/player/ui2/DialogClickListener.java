/*
 * Handles the buttons of the confirmation dialog that SeekBarListener shows in mode 2 when a
 * requested gain is above 1000. In mode 0 it drops the pending gain, and in any other mode it
 * tries to store it in settings. The pending gain sits in the activity's lastValue: a positive
 * number means a dialog is waiting for an answer, and -1 clears it. When a bass-boost controller
 * is found, sessionReady is set, which stops later large gains from asking again.
 */
package app.player.ui2;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.cache.GainController;

import util.nativestrings.NativeStrings;

public final class DialogClickListener implements ActionCallback {

    /**
     * Zero clears the pending gain; any other value takes the branch that applies it.
     */
    public final int mode;
    /**
     * Only its owner field is used, cast to EqualizerActivity in both branches.
     */
    public final SeekBarListener listenerOwner;

    public DialogClickListener(SeekBarListener listenerOwner, int modePosition)
    {
        this.mode = modePosition;
        this.listenerOwner = listenerOwner;
    }

    @Override
    public void onAction(OverlayDialog dialog, int which) {
        switch(mode) {
            case 0:
            {
                EqualizerActivity activity = (EqualizerActivity) listenerOwner.owner;
                // Clearing sessionReady keeps the confirmation check in SeekBarListener active.
                // Resetting lastValue to -1 lets mode-2 updates run again, since they return early
                // while it is positive.
                activity.sessionReady = false;
                activity.lastValue = -1f;

                dialog.dismiss();
                break;
            }

            default:
            {
                final EqualizerActivity activity = (EqualizerActivity) listenerOwner.owner;
                // Returns without dismissing, so the dialog stays open and lastValue keeps its
                // pending gain.
                if (EqualizerActivity.isEngineUnavailable()) {
                    return;
                }
                try {
                    GainController controller = (NetworkApplication.instance.playbackController.getEffects().getBassBoost(false));
                    // A missing controller also returns before dismissing.
                    if (controller == null) {
                        return;
                    }
                    // Once set, SeekBarListener applies gains above 1000 without showing the
                    // dialog again.
                    activity.sessionReady = true;
                    // A value of zero or less means nothing is pending, so only the flag above and
                    // the reset below take effect.
                    if (activity.lastValue > 0.0f) {
                        int slotIndex = (controller.computeGainIndex(activity.lastValue));
                        if (slotIndex < 0) {
                            slotIndex = (controller.computeGainIndex(activity.lastValue));
                        }
                        // Only a positive slot index stores the gain; zero or a negative index
                        // leaves the settings unchanged.
                        if (slotIndex > 0) {
                            // Priority 1 stores under keyRatio and ratioValue, and any other
                            // priority under keyScale and ratio, the same split as in
                            // SeekBarListener mode 2.
                            if (NetworkApplication.instance.playbackController.getEffects().priority == 1) {
                                activity.settings.setFloat(activity.settings.keyRatio, activity.lastValue);
                                activity.settings.ratioValue = activity.lastValue;
                            } else {
                                AppUtils.logLong(activity.tag,
                                        (NativeStrings.getInstance().decodeInts(new int[]{})));
                                activity.settings.setFloat(activity.settings.keyScale, activity.lastValue);
                                activity.settings.ratio = activity.lastValue;
                            }
                        }
                    }
                    // Cleared even when nothing was stored, so the seek bar starts applying
                    // changes again.
                    activity.lastValue = -1f;
                } catch (Exception e) {
                    // An exception is only printed, and the dialog is still dismissed after it.
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
