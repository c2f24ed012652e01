package app.cache;

import app.content.EntryList;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.playlist.PlaylistBaseActivity;

/**
 * Buttons of an item's media actions dialog. Action 0 closes the dialog and lets the user pick the
 * item's sound type (music, ringtone, notification, alarm); actions 1 and 2 only close it.
 */
public final class ItemActionListener implements ActionCallback {
    public final MediaItem item;
    public final PlaylistBaseActivity activity;
    public final int action;

    public ItemActionListener(MediaItem item, PlaylistBaseActivity activity, int action) {
        this.item = item;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        dialog.dismiss();
        if (this.action == 0) {
            EntryList items = new EntryList();
            items.add(this.item);
            this.activity.showAudioTypeDialog(items);
        }
    }
}
