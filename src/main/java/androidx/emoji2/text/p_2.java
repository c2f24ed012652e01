package androidx.emoji2.text;

import app.thumbnail.ThumbnailLoader;

/**
 * The app's merged runnable kept in this library package by the shrinker. Code 3 (StartupTask,
 * on its own thread once the app has started): makes the thumbnail loader, with its image caches,
 * away from the main thread, so the first lists do not wait for it.
 */
public final class p_2 implements Runnable {
    public final int a;

    public p_2(int code) {
        this.a = code;
    }

    @Override
    public final void run() {
        switch (a) {
            case 3:
                ThumbnailLoader.getInstance();
                break;
            default:
                break;
        }
    }
}
