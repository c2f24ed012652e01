/*
 * Sends statistics, log text and pings to a stats server. Each send path first reads
 * PrefsStore.getSettings() and returns when the settings are not enabled. It then sends only if
 * the settings' url string contains a configured key. reportAsync passes the work to ReportTask on
 * a new thread. log picks its key by reason code and runs a TaskRunnable, using a new thread when
 * called on the main thread. sendPing builds a URL and makes the request through openConnection2
 * on the calling thread. The string fields are computed once per instance in the constructor and
 * reused by these paths.
 */
package app.stats;

import android.os.Looper;
import android.support.v4.media.d_2;

import app.content.AppUtils;

import app.callbacks.TaskRunnable;

import app.text.TextBuffer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.SettingsStore;

import util.nativestrings.NativeStrings;

import app.media3.CommandProcessor;

import config.AppConfig;

import ads.BannerType;

import app.settings2.PrefsStore;

/**
 * 上报统计服务器工具类
 */
@SuppressWarnings("WeakerAccess")
public final class StatsReporter {
    /**
     * This tag is used for debug logging here and in ReportTask.
     */
    public final String tag = StatsReporter.class.getSimpleName();
    /**
     * host is built in the constructor from CommandProcessor.prefixCheck followed by decoded text.
     */
    public final String host;
    /**
     * sendPing reuses apiPath and userAgent as repeated pieces of the ping URL.
     */
    public final String apiPath;
    public final String suffix;
    public final String userAgent;
    /** Parts of the query strings sent to the stats server. */
    public final String separator = NativeStrings.getInstance().decodeString("");
    public final String equalsSign = NativeStrings.getInstance().decodeString("");
    public final String versionParam = NativeStrings.getInstance().decodeString("");
    public final String packageParam = NativeStrings.getInstance().decodeString("");
    static {
        new HashMap<>();
    }
    public StatsReporter() {
        StringBuilder builder = new StringBuilder().append(CommandProcessor.prefixCheck);
        host = d_2.l(NativeStrings.getInstance(), new int[]{}, builder);
        apiPath = NativeStrings.getInstance().decodeString("");
        suffix = CommandProcessor.prefixSync;
        userAgent = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
    }

    /**
     * 发起 HTTP 请求
     *
     * @param path 请求的路径
     * @return 请求连接 HttpURLConnection
     * @throws IOException
     */
    /** Opens a connection to the stats api; post sends a body with the request. */
    public final HttpURLConnection openConnection(String path, boolean post) throws IOException {
        // The full URL is apiBaseUrl plus path, and both read and connect timeouts are 50000 ms.
        // The post flag selects sendMethod or queryMethod and also sets doOutput, so only post
        // calls can write a body. The connection is returned unconnected, and the caller must
        // connect it.
        HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.getInstance().apiBaseUrl + path).openConnection();
        conn.setReadTimeout(50000);
        conn.setConnectTimeout(50000);
        conn.setRequestMethod(post ? AppConfig.getInstance().sendMethod : AppConfig.getInstance().queryMethod);
        conn.setDoInput(true);
        conn.setDoOutput(post);
        return conn;
    }

    public final HttpURLConnection openConnection2(String path, boolean re) throws IOException {
        // A null path is replaced by a decoded default. That case also forces sendMethod and
        // doOutput.
        String url = AppConfig.getInstance().apiBaseUrl + (path == null ? NativeStrings.getInstance().decodeString("") : path);
        AppUtils.logDebug(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + url);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setReadTimeout(50000);
        conn.setConnectTimeout(50000);
        // For example, path "x" with re false gives queryMethod and no output. The same path with
        // re true gives sendMethod, but output stays off because path is not null.
        conn.setRequestMethod(path == null || re ? AppConfig.getInstance().sendMethod : AppConfig.getInstance().queryMethod);
        // Adds one request header whose name and value are decoded strings.
        conn.setRequestProperty(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeBytes(new byte[]{}));
        conn.setDoInput(true);
        conn.setDoOutput(path == null);
        return conn;
    }
    /**
     * 异步上报统计数据
     *
     * @param actionId //
     * @param position //
     * @param eventCode     //
     * @param tid       //
     * @param typ       //
     */
    public final void reportAsync(int actionId, int position, int eventCode, String tid, BannerType typ) {
        // Reports only when the settings are enabled and the url contains both keyReport and the
        // tid. For example, tid "abc" is sent only if that url contains "abc".
        SettingsStore setting = PrefsStore.getSettings();
        if (!setting.enabled) return;
        if (setting.url.contains(AppConfig.getInstance().keyReport)
                && setting.url.contains(tid)) {
            // Each call starts a fresh thread, named from a decoded prefix plus tid and banner
            // type, so many events in a row create many threads.
            new Thread(new ReportTask(this, tid, typ, actionId, position, eventCode),//
                    NativeStrings.getInstance().decodeString("") + tid + typ).start();
        }
    }
    /**
     * 按原因码上报日志，仅在对应开关开启时发送
     */
    public final void log(int reason, String log) {
        SettingsStore setting = PrefsStore.getSettings();
        if (!setting.enabled) return;
        // Codes from 1000 up are always sent; lower codes need their switch enabled.
        if (reason < 1000) {
            switch (reason) {
                case 6:
                    // Case 6 first appends decoded text and TextBuffer's head to the log. It then
                    // uses the same keyReason4 gate as codes 4 and 5.
                    log = d_2.m(log).append(NativeStrings.getInstance()
                            .decodeBytes(new byte[]{}))
                            .append(TextBuffer.getInstance().head)
                            .append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})))
                            .toString();
                    if (!setting.url.contains(AppConfig.getInstance().keyReason4)) return;
                    break;
                case 4:
                case 5:
                case 34:
                case 35:
                case 36:
                case 264:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason4)) return;
                    break;
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 69:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason60)) return;
                    break;
                case 120:
                case 121:
                case 122:
                case 123:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason120)) return;
                    break;
                case 208:
                case 210:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason208)) return;
                    break;
                case 257:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason257)) return;
                    break;
                case 260:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason260)) return;
                    break;
                case 262:
                case 275:
                case 295:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason262)) return;
                    break;
                case 268:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason268)) return;
                    break;
                case 270:
                case 296:
                case 297:
                    if (!setting.url.contains(NativeStrings.getInstance().decodeInts(new int[]{}))) return;
                    break;
                case 271:
                case 273:
                case 274:
                    break;
                case 280:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason280)) return;
                    break;
                case 291:
                case 292:
                case 293:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason291)) return;
                    break;
                case 294:
                    if (!setting.url.contains(AppConfig.getInstance().keyReason294)) return;
                    break;
                case 500:
                    if (!setting.url.contains(NativeStrings.getInstance().decodeBytes(new byte[]{}))) return;
                    break;
                default:
                    return;
            }
        }
        // The task receives this reporter, the possibly extended log text, the reason and the
        // constant 12.
        TaskRunnable task = new TaskRunnable(this, log, reason, 12);
        try {
            // Never send from the main thread.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                new Thread(task).start();
            } else {
                // Off the main thread the task runs inline, so the caller blocks until it
                // finishes.
                task.run();
            }
        } catch (Exception e) {
            // Failures here, such as a thread that cannot start, are printed and followed by a
            // System.gc request. They are not passed to the caller.
            e.printStackTrace();
            System.gc();
        }
    }
    /**
     * Runs the whole request on the calling thread, so calling it on the main thread blocks that
     * thread. It sends only when the settings are enabled and the url contains keyPing.
     */
    public final void sendPing(int pingId) {
        String apiPath = this.apiPath;
        String userAgent = this.userAgent;
        try {
            SettingsStore setting = PrefsStore.getSettings();
            if (!setting.enabled) return;
            if (setting.url.contains(AppConfig.getInstance().keyPing)) {
                try {
                    // The ping path joins decoded text, the pingId, the literal "24",
                    // CommandProcessor.prefixCheck and the package name, with apiPath and
                    // userAgent between the pieces. openConnection2 then prefixes apiBaseUrl.
                    String apiUrl = NativeStrings.getInstance().decodeBytes(new byte[]{})
                            + NativeStrings.getInstance().decodeString("") + apiPath
                            + NativeStrings.getInstance().decodeInts(new int[]{}) + pingId + apiPath
                            + CommandProcessor.logTagStatic + userAgent
                            + "24" + apiPath
                            + CommandProcessor.prefixCheck + userAgent
                            + NetworkApplication.instance.getPackageName();
                    HttpURLConnection conn = //
                            openConnection2(apiUrl,
                                    false);
                    conn.connect();
                    NativeStrings.getInstance().decodeInts(new int[]{});
                    // Reading the response code waits for the server's reply. The value itself is
                    // discarded.
                    conn.getResponseCode();
                } catch (Exception ignored) {
                    // Request errors are logged through AppUtils.logError. The outer catch prints
                    // anything thrown while reading the settings.
                    AppUtils.logError(ignored);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
