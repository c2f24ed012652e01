/*
 * Runnable that calls back into the PlaylistBaseActivity held as the owner of a DispatchTask. Kind
 * 0 refreshes the content and then reports a settings change to the StorageProvider singleton; any
 * other kind only refreshes.
 */
package app.playlist;

import app.storage.StorageProvider;
import app.task3.DispatchTask;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final DispatchTask holder;

    public ActionRunnable(final DispatchTask holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public final void run() {
        final int kind = this.kind;
        final DispatchTask holder = this.holder;
        switch (kind) {
            default:
                ((PlaylistBaseActivity) holder.owner).refreshContent();
                break;

            case 0:
                ((PlaylistBaseActivity) holder.owner).refreshContent();
                final PlaylistBaseActivity c = (PlaylistBaseActivity) holder.owner;
                StorageProvider.getInstance().onSettingsChanged(c);
                break;
        }
    }
}
