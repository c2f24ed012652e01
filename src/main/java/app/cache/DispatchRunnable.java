/*
 * Runs one of several small deferred actions, chosen by the kind code, against a target object
 * stored at construction. The target is held as Object and cast in each branch, so the caller must
 * pair each kind with the matching type or run() throws ClassCastException. Kinds 0 to 11 each
 * have their own branch. Any other kind, including a negative one, falls to the default branch,
 * which treats the target as a PageAdapter. The branches hide views, stop a worker thread, dismiss
 * dialogs, rebuild pages, push a bitmap or tint to the player, or start a background task.
 */
package app.cache;

import android.view.View;

import java.util.HashMap;

import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.ac.core.main.c.widget.StatusTextView;
import app.crypto.stream.ResultListener;
import app.main.MainActivity;
import ads.banner.controller.NotifierController;
import ads.banner.controller.NotifierThread;
import ads.banner.controller.PreviewDialog;
import app.media3.BaseAdActivity;
import app.overlay.OverlayDialog;
import app.paging.PageAdapter;
import app.player.ui2.AudioEffectManager;
import app.player.ui2.BitmapFadeThread;
import app.player.ui2.ColorFadeThread;
import app.player.ui2.EqualizerActivity;
import app.player.ui2.JsBridge;
import app.player.PlayerActivity;
import app.tasks2.DispatchTask;

public final class DispatchRunnable implements Runnable {

    /**
     * Object the selected branch acts on; its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;
    /**
     * Selects the branch in run(); values outside 0 to 11 go to the default branch.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final FilePickerActivity fa = (FilePickerActivity) target;

                // Until the adapter exists, this kind does nothing; once it does, the view with
                // that id is hidden and the list is refreshed.
                if (fa.listAdapter != null) {
                    fa.findViewById(2131363778).setVisibility(View.GONE);
                    fa.listAdapter.notifyDataSetChanged();
                }
                break;

            case 1:
                ((StatusTextView) target).setVisibility(View.GONE);
                break;

            case 2:
                final NotifierController nc = (NotifierController) target;
                final NotifierThread nt = nc.worker;

                // Only a worker that is still running is stopped: its running flag is cleared, its
                // pending task is dropped, the thread is interrupted and the controller drops its
                // reference. The controller's own pending task is cleared too.
                if (nt != null && nt.running) {
                    if (nt != null) {
                        nt.running = false;
                        nt.pendingTask = null;
                        nt.interrupt();
                        nc.worker = null;
                    }
                    nc.pendingTask = null;
                }
                break;

            case 3:
                // The host is told of a result with code 0 and no data before the dialog is
                // dismissed.
                final OverlayDialog dialog = (PreviewDialog) target;
                dialog.host.onActivityResult(0, null);
                dialog.dismiss();
                break;

            case 4:
                final MainActivity main = (MainActivity) ((androidx.viewpager2.widget.s_2) target).c;
                // Re-runs pager setup on the activity's current ViewPager instance.
                main.setupViewPager(main.viewPager);
                break;

            // Reports to the listener with a one-element code array holding 3 and null for the
            // other two arguments.
            case 5:
                ((ResultListener) target).onResult(null, new int[] {3}, null);
                break;

            case 6:
                final AudioEffectManager manager = (AudioEffectManager) target;
                // The stored preference ratio is passed as the base gain; without a bass boost
                // nothing is computed, and the returned index is not kept.
                final float gain = manager.preferences.ratio;
                if (manager.bassBoost != null) {
                    manager.bassBoost.computeGainIndex(gain);
                }
                break;

            case 7:
                ((ResultDialog) target).dismiss();
                break;

            case 8:
                final BaseAdActivity activity = ((JsBridge) target).parent;
                final String key = PrefetchScheduler.KEY_SUFFIX;
                final HashMap cache = AppUtils.cache;
                // Starts a new thread running task kind 21 with the activity and the suffix key,
                // so that work happens off the calling thread.
                new Thread(new DispatchTask(21, activity, key)).start();
                break;

            case 9:
                ((EqualizerActivity) target).recreate();
                break;

            case 10:
                final BitmapFadeThread bft = (BitmapFadeThread) target;

                // A failure while setting the bitmap is printed and swallowed; frame is cleared
                // only after a successful set, so after a failure the bitmap is still held.
                try {
                    bft.activity.coverView.setImageBitmap(bft.frame);
                    bft.frame = null;
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                final ColorFadeThread cft = (ColorFadeThread) target;
                // Only while the fade thread reports running is its current mode applied to the
                // waveform, the seek bar track and the thumb; both drawables get the same mode and
                // argument so track and thumb match.
                if (cft.running) {
                    final PlayerActivity player = cft.activity;
                    player.waveform.setWaveColor(player.currentMode);
                    AppUtils.tintDrawable(player.seekBar.getProgressDrawable(), player.currentMode, 2);
                    AppUtils.tintDrawable(player.seekBar.getThumb(), player.currentMode, 2);
                }
                break;

            default:
                final PageAdapter adapter = (PageAdapter) target;
                // RecyclerView rejects adapter notifications during a layout pass, so in that case
                // an update with code 1111122 is posted instead. Otherwise the last position is
                // announced as inserted; an empty list passes position -1.
                if (adapter.recyclerView.isComputingLayout()) {
                    adapter.postUpdate(1111122);
                } else {
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                }
                break;
        }
    }

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
