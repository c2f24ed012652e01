package ui;

import app.diskcache.ThumbnailTask;
import app.media3.BaseAdActivity;
import app.settings.ExternalStorageSource;

/**
 * Work run on the UI thread; the type code selects it. 1: the system's access request for the
 * removable volume did not take the screen over, so the app's own permission dialog is shown.
 */
public final class UiTask implements Runnable {
    public final Object owner;
    public final int type;

    public UiTask(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                ThumbnailTask task = (ThumbnailTask) owner;
                ((ExternalStorageSource) task.first).showPermissionDialog((BaseAdActivity) task.target);
                return;
            }
            default:
                return;
        }
    }
}
