package androidx.viewpager2.widget;

import app.audio.recognition.ui.screen.page.CoverEditActivity;
import app.media3.ItemListAdapter;
import app.util.CommonUtils;

import com.player.app.R;

/**
 * The app's merged runnable kept in this library package by the shrinker: c is the owner, b the
 * value, a the type code that picks what runs.
 */
public final class s_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public s_2(Object owner, Object value, int kind) {
        this.c = owner;
        this.b = value;
        this.a = kind;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 8:
                // A deferred item refresh once the list has finished its layout pass.
                ((ItemListAdapter) this.c).notifyItemChanged((Integer) this.b, -8);
                break;
            case 9:
                // The tag writer answered with a failure code.
                CoverEditActivity activity = (CoverEditActivity) this.c;
                CommonUtils.showToast(activity, 1, activity.getLocalizedString(R.string.error_occurred) + " " + this.b);
                break;
            case 11: {
                // After a file was saved: the library is read again for the shown page's type off
                // the main thread, then the pages are rebuilt on it (DispatchRunnable kind 4).
                app.main.MainActivity main = (app.main.MainActivity) this.c;
                app.audio.recognition.ui.screen.page.NetworkApplication.instance.library.scanMedia(
                        new app.progress.ProgressController(main), (Integer) this.b, false);
                main.runOnUiThread(new app.cache.DispatchRunnable(this, 4));
                break;
            }
            default:
                break;
        }
    }
}
