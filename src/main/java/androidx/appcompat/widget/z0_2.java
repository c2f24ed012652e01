package androidx.appcompat.widget;

import android.widget.Toast;

import app.content.EntryList;
import app.media3.BaseAdActivity;
import app.util.CommonUtils;

/**
 * The app's merged runnable kept in this library package by the shrinker, run on an activity's UI
 * thread. Code 4 (DownloadNotifier): a download failed, the message c is shown. Code 0
 * (ThumbnailLoader.storeAll): a cover was stored on c of the collection d's tracks, which the
 * toast counts.
 */
public final class z0_2 implements Runnable {
    private static Toast progressToast;
    public final int a;
    /** The object that posted the task. */
    public final Object b;
    public final BaseAdActivity activity;
    public final Object c;
    public final Object d;

    public z0_2(Object owner, BaseAdActivity activity, Object first, Object second, int code) {
        this.a = code;
        this.b = owner;
        this.activity = activity;
        this.c = first;
        this.d = second;
    }

    public z0_2(Object owner, BaseAdActivity activity, int storedCount, EntryList items) {
        this(owner, activity, storedCount, items, 0);
    }

    @Override
    public final void run() {
        switch (a) {
            case 4:
                // c: the message, d: the error code it was made for.
                if (c != null) {
                    CommonUtils.showToast(activity, 1, (String) c);
                }
                break;
            default: {
                // One toast is kept and its count updated, rather than one toast per track.
                String text = c + "/" + ((EntryList) d).size();
                if (progressToast == null) {
                    progressToast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
                } else {
                    progressToast.setText(text);
                }
                progressToast.show();
                break;
            }
        }
    }
}
