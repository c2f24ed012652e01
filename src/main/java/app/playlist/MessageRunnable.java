/*
 * Shows a toast on the owning activity, picking one of two string resources by kind: 0 selects one
 * message and any other kind selects the other. The duration argument is fixed at 1 for both.
 */
package app.playlist;

import app.settings.UserActionLauncher;
import app.util.CommonUtils;

public final class MessageRunnable implements Runnable {
    public final int kind;
    public final PlaylistBaseActivity owner;

    public MessageRunnable(final PlaylistBaseActivity owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void run() {
        final int kind = this.kind;
        // The owner is used through its UserActionLauncher type, which supplies the Context and
        // the resources.
        final UserActionLauncher c = this.owner;
        final int duration = 1;
        switch (kind) {
            default:
                CommonUtils.showToast(c, duration, c.getResources().getString(2131886605));
                break;
            case 0:
                CommonUtils.showToast(c, duration, c.getResources().getString(2131886541));
                break;
        }
    }
}
