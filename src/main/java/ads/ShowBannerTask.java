/*
 * Shows one ad banner through an AdManager and, when the show fails, may report it. A task built
 * with kind 0 only reposts a kind-1 copy of itself to the activity's UI thread. The kind-1 copy
 * picks the AdManager show method from bannerType. When shouldLog is set and that call returned
 * false, it builds a report from this banner's pending key/value entries, or from the request's
 * placement, and sends it on a new thread through DispatchTask.
 */
package ads;

import android.app.Activity;

import java.util.Map;

import app.task3.DispatchTask;

import ads.banner.controller.SettingsStore;

import util.nativestrings.NativeStrings;

import app.stats.StatsReporter;

import app.settings2.PrefsStore;

import config.AppConfig;

import app.cache.AdBannerBase;

public final class ShowBannerTask implements Runnable {

    // 0 posts a copy of this task to the UI thread, other values show the banner there
    public final int kind;

    public final AdManager context;

    public final BannerType bannerType;
    public final int bannerId;
    public final boolean shouldLog;
    public final AdBannerBase request;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Activity act = context.activity;
                // With no activity attached the task is dropped: nothing is shown or logged.
                if (act != null) act.runOnUiThread(new ShowBannerTask(context, bannerType, bannerId, shouldLog, request, 1));
                return;
            default:
                // Starts true, so BACK_PRESS_INTERSTITAL, whose show call returns nothing, and
                // types with no case here, such as UNKNOWN_TYPE, are never reported.
                boolean result = true;
                switch (bannerType) {
                    case IN_APP_BANNER:
                        result = context.showInAppBanner(bannerId);
                        break;
                    case INTERSTITAL_BANNER:
                        result = context.showInterstitial(bannerId);
                        break;
                    case BACK_PRESS_INTERSTITAL:
                        context.showBackPressInterstitial(bannerId);
                        break;
                    case MEDIUM_RECTANGLE:
                        result = context.showMediumRectangle(bannerId);
                        break;
                }

                if (shouldLog && !result) {
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append(bannerType);

                    // Entries queued under this banner id are used in place of the placement; each
                    // key and value is appended, and a null value is replaced by a fixed text.
                    if (context.pendingValues.containsKey(bannerId)) {
                        for (Map.Entry<String, String> row : ((Map<String, String>) context.pendingValues.get(bannerId)).entrySet()) {
                            strBuilder.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(row.getKey()).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(row.getValue() == null ? NativeStrings.getInstance().decodeInts(new int[]{}) : row.getValue());
                        }
                        // Removing the entries means each queued set is reported at most once; a
                        // later failure for the same id falls back to the placement.
                        context.pendingValues.remove(bannerId);
                    } else
                        strBuilder.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(request.placement).append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(NativeStrings.getInstance().decodeString(""));

                    StatsReporter sendStatsComponent = new StatsReporter();
                    String sendValue = strBuilder.toString();

                    SettingsStore settings = PrefsStore.getInstance();
                    // The report is sent only when the settings are enabled and their URL contains
                    // the app id; otherwise the built string is dropped.
                    if (settings.enabled && settings.url.contains(AppConfig.getInstance().appId)) (new Thread(new DispatchTask(9, sendStatsComponent, sendValue))).start();
                }
        }
    }

    public ShowBannerTask(AdManager context, BannerType bannerType, int bannerId, boolean shouldLog, AdBannerBase request, int kind) {
        this.kind = kind;
        this.context = context;
        this.bannerType = bannerType;
        this.bannerId = bannerId;
        this.shouldLog = shouldLog;
        this.request = request;
    }
}
