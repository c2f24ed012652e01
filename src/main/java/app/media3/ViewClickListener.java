/*
 * Serves the clicks of a SelectionPanel through one listener class, choosing the action by the ID
 * fixed at construction. ID 0 opens an OverlayDialog over the panel's host, and any other ID calls
 * the panel's uncheckOthers.
 */
package app.media3;

import android.view.View;

import app.overlay.OverlayDialog;
import util.nativestrings.NativeStrings;

public final class ViewClickListener implements View.OnClickListener
{
    public final int actionId;
    public final SelectionPanel owner;

    public ViewClickListener(final SelectionPanel panel, final int id)
    {
        actionId = id;
        owner = panel;
    }

    @Override
    public final void onClick(final View view)
    {
        switch (actionId) {
            case 0:
                final OverlayDialog dialog = new OverlayDialog(owner.host);
                dialog.setTitle(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                dialog.setDescription(NativeStrings.getInstance().decodeInts(new int[]{}));
                dialog.show();
                break;

            default:
                // Passes the clicked view's own ID rather than actionId.
                owner.uncheckOthers(view.getId());
        }
    }
}
