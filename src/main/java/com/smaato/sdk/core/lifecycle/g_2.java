package com.smaato.sdk.core.lifecycle;

import android.widget.LinearLayout;
import android.widget.RadioButton;

import ad.rewarded.notify.RewardedAdWrapper;
import ads.ui.AdManager;
import app.bridge.CacheIndex;
import app.content.MusicLibrary;
import app.feed.ads.MediaLoader;
import app.media3.SelectionPanel;
import app.progress.ProgressController;

/** Work handed to another thread or the UI thread; the kind says which. */
public final class g_2 implements Runnable {
    public final Object a;
    public final int b;

    public g_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void run() {
        switch (b) {
            case 12: {
                // Showing a rewarded ad: without an ad ready, the view model is told of the error.
                RewardedAdWrapper wrapper = (RewardedAdWrapper) a;
                if (!wrapper.viewModel.isAvailableForPresentation()) {
                    wrapper.viewModel.onAdError();
                }
                break;
            }
            case 21: {
                // Fills the recent songs, then wakes the scan that waits on the loader.
                MediaLoader loader = (MediaLoader) a;
                loader.recentSongs.addAll(loader.createRecentList());
                synchronized (loader) {
                    loader.notifyAll();
                }
                break;
            }
            case 22: {
                // No list came back: the playlists are read from the local index instead.
                MusicLibrary library = (MusicLibrary) a;
                library.playlists = CacheIndex.getInstance().loadEntries();
                library.saveCounts();
                break;
            }
            case 26: {
                // Rebuilds one radio button per option in the emptied scroll view.
                SelectionPanel panel = (SelectionPanel) a;
                LinearLayout row = new LinearLayout(panel.host);
                row.setOrientation(LinearLayout.HORIZONTAL);
                panel.radioButtons = new RadioButton[panel.items.size()];
                for (int i = 0; i < panel.items.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    panel.radioButtons[i] = panel.createRadioButton(i, panel.items.get(i), params, false);
                    row.addView(panel.radioButtons[i]);
                }
                panel.scrollView.addView(row);
                break;
            }
            case 28:
                // The mediation start-up is done: ad requests no longer wait.
                AdManager.delayRequests = false;
                break;
            default: {
                // Closes the progress dialog.
                ProgressController controller = (ProgressController) a;
                if (controller.dialog != null) {
                    controller.dialog.dismiss();
                    controller.dialog = null;
                }
                controller.dialogPending = false;
                break;
            }
        }
    }
}
