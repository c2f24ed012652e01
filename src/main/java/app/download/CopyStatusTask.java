package app.download;

import app.feed.ads.DispatchTask;

/**
 * On the main thread, the end of a UriCopyTask's search for a source (app.feed.ads.DispatchTask
 * kind 22, the owner): 1, the request's copy in the cloud was found and is played from there;
 * 0, nothing to play was found and the opener finishes.
 */
public final class CopyStatusTask implements Runnable {
    public final DispatchTask owner;
    public final int status;

    public CopyStatusTask(DispatchTask owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        UriCopyTask task = (UriCopyTask) this.owner.target;
        if (this.status == 1) {
            task.openAndLoad(String.valueOf(task.remoteFile));
        } else {
            task.finish();
        }
    }
}
