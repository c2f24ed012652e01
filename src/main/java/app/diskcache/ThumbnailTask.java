/*
 * Runs one of two jobs chosen by mode, and the job decides how the two Object fields are cast.
 * Mode 0 treats target as an ImageRequest array: it clears the thumbnail of the first request's
 * view and empties that slot. Any other mode waits 1100 ms, then, if the PermissionActivity is not
 * finishing and the ExternalStorageSource settings are still open, posts a UiTask with mode 1 to
 * the UI thread.
 */
package app.diskcache;

import app.permission.PermissionActivity;
import app.settings.ExternalStorageSource;
import ui.UiTask;
import app.ui.widget.ItemTypeView;

public final class ThumbnailTask implements Runnable
{
    public final Object first;
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {

                // Slot 0 must hold a request, since a null entry would throw here outside the try;
                // the slot is emptied afterwards in every case.
                ImageRequest request = ((ImageRequest[]) target)[0];
                if (request.targetView != null && request.targetView.get() != null) {
                    try {
                        ((ItemTypeView)((ImageRequest[])target)[0].targetView.get()).setItemThumb(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ((ImageRequest[])target)[0] = null;
                return;
            }

            default:
                synchronized (this) {
                    try {
                        // Nothing shown calls notify on this object, so the wait works as a timed
                        // delay, and holding the monitor is required to call wait.
                        wait(1100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // In this mode first must be an ExternalStorageSource and target a
                // PermissionActivity, or these casts throw.
                if (!((PermissionActivity)target).finishing && !((ExternalStorageSource)first).settings.isClosed()) {
                    ((PermissionActivity)target).runOnUiThread(new UiTask(this, 1));
                }
                return;
        }

    }

    public ThumbnailTask(int mode, Object first, Object target) {
        this.mode = mode;
        this.first = first;
        this.target = target;
    }
}
