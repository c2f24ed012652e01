package app.ui;

import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;

/**
 * Work handed to the UI thread with an item and two numbers. Kind 2: the list of a
 * PlayerBaseActivity (target) updates the item with the update code (flag); count goes along as
 * the update's note.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int flag;
    public final int count;
    public final MediaItem item;
    public final int kind;

    public DispatchRunnable(Object target, int flag, int count, MediaItem item, int kind) {
        this.target = target;
        this.flag = flag;
        this.count = count;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            PlayerBaseActivity activity = (PlayerBaseActivity) this.target;
            if (activity.menuController != null) {
                activity.menuController.notifyItem(this.item, this.flag, String.valueOf(this.count));
            }
        }
    }
}
