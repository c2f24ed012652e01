/*
 * Dialog callback that dismisses the dialog when shouldSave is true. When it is false, the
 * callback instead asks the storage provider to run a task for the item's path with both flags
 * false, and the dialog is left open.
 */
package app.player.ui2;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.storage.StorageProvider;

import app.cache.MediaItem;

public final class ConditionalAction implements ActionCallback {
    public final boolean shouldSave;
    public final PermissionActivity target;
    public final MediaItem settings;

    @Override
    public final void onAction(final OverlayDialog dialog, final int which) {
        if (!shouldSave) {
            StorageProvider.getInstance().postStorageTask(target, settings.path, false, false);
        } else {
            dialog.dismiss();
        }
    }

    public ConditionalAction(boolean shouldSave, PermissionActivity target, MediaItem settings) {
        this.shouldSave = shouldSave;
        this.target = target;
        this.settings = settings;
    }
}
