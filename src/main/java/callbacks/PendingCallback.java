package callbacks;

import android.os.Handler;
import android.os.Message;

import app.player.ui2.ActionTask2;
import app.player.ui2.RemoteTask;

/**
 * Completion callback handed to PlayerActivity.loadItem. kind 5: the source is the ActionTask2
 * whose target is the RemoteTask that asked for the item; the activity then runs ActionTask2
 * mode 0 with this callback on its UI thread.
 */
public final class PendingCallback implements Handler.Callback {
    public final Object source;
    public final int kind;

    public PendingCallback(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (kind) {
            case 5:
                RemoteTask task = (RemoteTask) ((ActionTask2) source).target;
                task.activity.runOnUiThread(new ActionTask2(this, 0));
                return true;
            default:
                return false;
        }
    }
}
