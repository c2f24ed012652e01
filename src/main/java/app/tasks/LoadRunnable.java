package app.tasks;

import app.diskcache.ImageRequest;
import app.media3.BaseAdActivity;
import app.thumbnail.ThumbnailLoader;
import app.ui.BaseActivity;

/**
 * Run on the UI thread after a thumbnail load: kind 0 (the thumbnails could not be stored) refreshes
 * the screen, kind 1 tells the screen that the request's item is ready.
 */
public final class LoadRunnable implements Runnable {
    public final ThumbnailLoader loader;
    public final BaseAdActivity activity;
    public final ImageRequest request;
    public final int kind;

    public LoadRunnable(ThumbnailLoader loader, BaseAdActivity activity, ImageRequest request, int kind) {
        this.loader = loader;
        this.activity = activity;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        BaseActivity screen = (BaseActivity) activity;
        if (kind == 0) {
            screen.onRefresh();
        } else {
            screen.onSessionReady(request.callback);
        }
    }
}
