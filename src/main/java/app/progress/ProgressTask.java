/*
 * Runs controller work on the UI thread, chosen by the action code passed in. For action 0 it
 * builds the overlay dialog around the ProgressController's progress bar and optional message
 * view, then shows it. For any other action it hides the message view. It reads and writes the
 * controller's fields directly, including the dialogPending flag that showProgress sets.
 */
package app.progress;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import renletra.lead.media.ColorTextView;

import app.overlay.OverlayDialog;

public final class ProgressTask implements Runnable {
    public final int action;
    public final ProgressController controller;

    // Action 0 shows the progress dialog, any other action hides the message view
    @Override
    public final void run() {
        int action = this.action;
        ProgressController progressController = controller;
        switch (action) {
            case 0:
                // For a finished activity no dialog is built; clearing the pending flag lets a
                // later showProgress try again.
                if (progressController.activity.finished) {
                    progressController.dialogPending = false;
                    break;
                }
                // A view can have only one parent, so the bar is detached from any earlier dialog
                // layout before being added to the new one.
                if (progressController.progressBar.getParent() != null) {
                    ((ViewGroup) progressController.progressBar.getParent()).removeView(progressController.progressBar);
                }
                LinearLayout linearLayout = new LinearLayout(progressController.activity);
                linearLayout.setOrientation(1);
                // Lays the bar out full width and at its natural height in a vertical stack.
                linearLayout.addView(progressController.progressBar, new LinearLayout.LayoutParams(-1, -2));
                if (progressController.withMessage) {
                    // Creates a new message view each time and reserves three lines of height for
                    // it, based on the paint's font line spacing.
                    int fontMetricsInt = (progressController.messageView = new ColorTextView(progressController.activity)).getPaint().getFontMetricsInt(null);
                    progressController.messageView.setVisibility(0);
                    linearLayout.addView(progressController.messageView, new LinearLayout.LayoutParams(-1, fontMetricsInt * 3));
                }
                OverlayDialog overlayDialog = new OverlayDialog(progressController.activity);
                overlayDialog.cancelable = false;
                overlayDialog.setDescription(progressController.activity.getLocalizedString(2131886743));
                overlayDialog.setContent(linearLayout);
                // The dialog is stored before the flag is cleared, so showProgress sees a dialog
                // and does not queue another one.
                progressController.dialog = overlayDialog;
                progressController.dialogPending = false;
                progressController.activity.showOverlay(overlayDialog);
                return;
            default:
                ColorTextView colorTextView = progressController.messageView;
                if (colorTextView != null) {
                    // Uses GONE, so the view also gives up its layout space; nothing happens when
                    // no message view was ever created.
                    colorTextView.setVisibility(8);
                    return;
                }
                return;
        }
    }

    public ProgressTask(ProgressController progressController, int action) {
        this.action = action;
        this.controller = progressController;
    }
}
