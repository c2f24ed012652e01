/*
 * Handles a button press on an overlay dialog. It dismisses the dialog first, then either saves
 * and exits the owning activity (mode 0) or finishes it without saving (any other mode).
 */
package app.cache;

import app.overlay.ActionCallback;

import app.overlay.OverlayDialog;

import app.audio.recognition.ui.screen.page.TabbedSelectActivity;

public final class ActionListener implements ActionCallback
{
    public final int mode;
    public final TabbedSelectActivity owner;

    @Override
    public final void onAction(OverlayDialog dialog, int which)
    {
        // The pressed button index is ignored; only the mode fixed at construction picks the
        // branch.
        switch (mode)
        {
        case 0:
            dialog.dismiss();
            owner.saveAndExit();
            return;
        default:
            dialog.dismiss();
            owner.finish();
            return;
        }
    }

    public ActionListener(TabbedSelectActivity owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }
}
