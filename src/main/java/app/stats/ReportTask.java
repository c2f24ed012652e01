/*
 * Sends one ad event report to the stats server on its own thread. StatsReporter.reportAsync
 * creates it with a banner type, ids and codes, then starts it. run copies the fields into locals
 * and joins them with separator strings into a text record. It encodes that record with
 * AppUtils.encodeText and hands the result, the target URL and a configured parameter pair to an
 * HTTP client. Every exception is printed and swallowed, so a failed report never reaches the
 * thread that started the task.
 */
package app.stats;

import ads.BannerType;

import app.content.AppUtils;

import app.task.Pair2;

import com.google.android.gms.internal.ads.qm;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import config.AppConfig;

import util.nativestrings.NativeStrings;

import app.media3.CommandProcessor;

/**
 * Async report task.
 */
public final class ReportTask implements Runnable{
    /**
     * All fields are final and set only in the constructor, so the task needs no further setup
     * before another thread runs it. The reporter is read only for its log tag.
     */
    public final StatsReporter reporter;
    public final String tid;
    public final BannerType bannerType;
    public final int actionId;
    public final int position;
    public final int eventCode;
    public ReportTask(StatsReporter reporter, String tid, BannerType bannerType, int actionId, int position, int eventCode) {
        this.reporter = reporter;
        this.tid = tid;
        this.bannerType = bannerType;
        this.actionId = actionId;
        this.position = position;
        this.eventCode = eventCode;
    }
    @Override
    public final void run() {
        String tid = this.tid;
        BannerType bannerType = this.bannerType;
        int actionId = this.actionId;
        int position = this.position;
        int eventCode = this.eventCode;
        StatsReporter reporter = this.reporter;
        String tag = reporter.tag;
        // The outer try covers building the record and URL. For example, a null bannerType throws
        // NullPointerException at bannerType.code and ends up in the outer catch.
        try {// 编码
            // The record starts with the literal "24", followed by tid, banner code, actionId,
            // position and eventCode in that fixed order, with a decoded separator before each
            // value after the first. Reordering these lines changes the record the server
            // receives.
            String reportData = "24" + NativeStrings.getInstance().decodeBytes(new byte[]{})
                    + tid + NativeStrings.getInstance().decodeString("")
                    + bannerType.code
                    + NativeStrings.getInstance().decodeString("")
                    + actionId + NativeStrings.getInstance().decodeString("")
                    + position + NativeStrings.getInstance().decodeInts(new int[]{}) + eventCode;
            // Only the encoded form goes into the request. The plain reportData is kept only for
            // the debug log below.
            String encodedData = AppUtils.encodeText(reportData);
            // The target URL is the configured report base URL plus decoded text,
            // CommandProcessor.prefixCheck and the running app's package name.
            String url = AppConfig.getInstance().reportBaseUrl + NativeStrings.getInstance().decodeInts(new int[]{})
                    + CommandProcessor.prefixCheck
                    + NativeStrings.getInstance().decodeString("")
                    + NetworkApplication.instance.getPackageName();
            AppUtils.logDebug(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + url
                    + NativeStrings.getInstance().decodeInts(new int[]{}) + reportData);
            qm appHttpClient = new qm(100000, 80000);
            appHttpClient.e(new Pair2(url,
                    NativeStrings.getInstance().decodeInts(new int[]{}) + encodedData));
            appHttpClient.d(AppConfig.getInstance().httpParamName, AppConfig.getInstance().httpParamValue);
            // This inner try keeps a failure during the request apart from one raised while the
            // record and URL were being built.
            try {// 提交请求
                appHttpClient.f();
                // The value read here is only written to the debug log. The task does not retry or
                // act on it.
                int code = appHttpClient.k();
                AppUtils.logDebug(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + code
                        + NativeStrings.getInstance().decodeInts(new int[]{}) + url
                        + NativeStrings.getInstance().decodeInts(new int[]{}) + appHttpClient.j()
                        + NativeStrings.getInstance().decodeInts(new int[]{}) + encodedData);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } catch (Exception invalidAlgorithmException) {
            invalidAlgorithmException.printStackTrace();
        }
    }
}
