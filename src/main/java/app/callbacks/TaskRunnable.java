package app.callbacks;

import java.io.OutputStream;
import java.net.HttpURLConnection;

import ads.banner.controller.AppLovinAdManager;
import ads.BannerType;

import app.audio3.PlaybackManager;
import app.media3.BaseAdActivity;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.progress.ProgressController;
import app.stats.StatsReporter;

import util.nativestrings.NativeStrings;

/**
 * One of several small jobs, picked by code: 11 reloads an activity after its thumbnails were
 * stored, 12 sends a stats log, 13 shows a progress message and value, 14 reports an interstitial
 * that did not load in time, 15 redraws an attachment's row in the picker's queue.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int code;

    public TaskRunnable(Object owner, Object first, Object second, int code) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.code = code;
    }

    public TaskRunnable(Object owner, Object first, int second, int code) {
        this(owner, first, Integer.valueOf(second), code);
    }

    @Override
    public void run() {
        switch (code) {
            case 11: {
                // owner: the ThumbnailLoader; second: how many thumbnails were stored.
                ((BaseAdActivity) first).reloadOnUiThread();
                return;
            }
            case 12: {
                StatsReporter reporter = (StatsReporter) owner;
                String log = (String) first;
                int reason = (Integer) second;
                HttpURLConnection connection = null;
                try {
                    // A null path opens the send connection, which takes the log as its body.
                    connection = reporter.openConnection2(null, false);
                    String body = reason + NativeStrings.getInstance().decodeString("") + log;
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    connection.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 13: {
                ProgressController controller = (ProgressController) owner;
                String message = (String) first;
                int value = (Integer) second;
                if (message != null && controller.messageView != null) {
                    controller.messageView.setText(message);
                }
                if (controller.progressBar != null) {
                    controller.progressBar.setProgress(value);
                }
                return;
            }
            case 14: {
                AppLovinAdManager manager = (AppLovinAdManager) owner;
                int type = (Integer) first;
                BannerType bannerType = (BannerType) second;
                // Still not loaded after the wait: reported as a failed load.
                if (!manager.isReady()) {
                    manager.adContainer.handleAdError(2, type, bannerType, manager, manager.fullId);
                }
                return;
            }
            default: {
                // second: the percentage to show, or -1 to bind the row anew from its state.
                FilePickerActivity activity = ((PlaybackManager) owner).activity;
                if (activity != null) {
                    int row = activity.listAdapter.items.indexOf(first);
                    if (row >= 0) {
                        activity.listAdapter.notifyItemChanged(row, second);
                    }
                }
            }
        }
    }
}
