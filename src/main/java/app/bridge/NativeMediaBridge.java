/*
 * Static bridge to a native library, loaded when the class initializes, that also declares the
 * library's entry points. It keeps shared tables: sessions, keyed by a long id and holding
 * TrackedRequest objects; requests and responses, keyed by int id; and a fixed pool of ten
 * threads. runRequest runs a request through native code and records its status and times.
 * dispatchEvent and onLogMessage look up the request for a session id and deliver a metrics
 * snapshot to its callback or append a log entry to it.
 */
package app.bridge;

import android.support.v4.media.d_2;
import android.util.Log;
import android.util.SparseArray;

import app.ui.SessionHandle;

import app.util.ResourceUtils;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import p.LevelMapper;

import util.nativestrings.NativeStrings;

import app.media3.CodeMapper;
import app.media3.DispatcherProvider;
import app.media3.MetricsSnapshot;
import app.media3.NativeLoader;
import app.media3.Snapshot;
import app.media3.TrackedRequest;

import app.callbacks2.Callback2;

public class NativeMediaBridge {

    public static final String TAG = NativeStrings.getInstance().decodeInts(new int[] {});

    static {

        NativeStrings.getInstance().decodeInts(new int[] {});
        // Static initializers run in textual order, so the library is loaded here before the
        // sessionMode initializer below calls a native method.
        NativeLoader.loadNativeLibrary(NativeStrings.getInstance().decodeBytes(new byte[] {}));
        new AtomicInteger(1);
    }
    /**
     * With the system property unset, the native method supplies the offset; otherwise 48 is used,
     * and either value is then mapped through CodeMapper.mapOffsetToIndex.
     */
    public static final int sessionMode = CodeMapper.mapOffsetToIndex(System.getProperty(NativeStrings.getInstance().decodeString(""))
            == null ? fda038faf2a8c32b088781035bb68f928() : 48);
    public static final ExecutorService executor = Executors.newFixedThreadPool(10);
    public static final int maxThreads = 10;

    /**
     * dispatchEvent and onLogMessage look entries up here by session id and cast them to
     * TrackedRequest.
     */
    public static final LruMap sessions = new LruMap();
    public static final SparseArray requests = new SparseArray();
    public static final SparseArray responses = new SparseArray();
    public static final int defaultState = 2;

    public static native int fda038faf2a8c32b088781035bb68f928();
    public static native String oea0de77f531b381ab3905c6cc1e373f6();
    public static native String x26cbf7f84d28367da8379d83f52deb6f();
    public static native void aab7593d5638e3de5b74fb13b98a6cb94();
    public static native void oce39a4b6ae9133ed87d8261a277ab37e(int value);
    public static native void z6e6e12a8710f3bfcad5ff1c6998d1d32();
    public static native void o47608a2f5e123195a617412d96c522f7(int value);
    public static native String z0690b357fbc83402af0dd32a77357de8();
    public static native int v58d18db32ae63db99afe2ffa8b6aa1f2(long sessionId, String[] args);
    public static native int v6ceab570fd693b71a45f5327eab33c74(long sessionId, String[] args);
    public static native int b26435dae71903a7b8cacf2fb3a5b06a2(String kResName);
    public static native int q26183f10b46e399ba7595a28e9e324fc(long sessionId);
    public static native int ufa5db28d568d3fafae38d167cf76c35e(String kResName, String value);
    public static native void vf712e5d27be63ddab23a030b385b2480(long sessionId);

    /**
     * join strings into one string
     */
    public static String join(String[] arr) {
        // Before every element except the first, d_2.y is applied to the builder with an empty
        // string; for example {"a", "b"} appends "a", then calls d_2.y, then appends "b".
        if (arr == null) return NativeStrings.getInstance().decodeInts(new int[] {});
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) d_2.y("", sb); sb.append(arr[i]);
        }
        return sb.toString();
    }

    public static void runRequest(TrackedRequest req) {

        // Status moves to 2 before the native call, to 4 with owner set on success, or to 3 with
        // the label set and a warning logged on failure; finishedAt is set on both paths.
        req.status = 2;
        req.startedAt = new Date();
        String[] code = req.keys;

        try {
            long declSid = req.id;
            // The returned int becomes the request's SessionHandle.
            int subSid = v58d18db32ae63db99afe2ffa8b6aa1f2(declSid, code);
            req.owner = new SessionHandle(subSid);
            req.status = 4;
            req.finishedAt = new Date();

        } catch (Exception e) {
            req.label = ResourceUtils.emptyText();
            req.status = 3;
            req.finishedAt = new Date();
            String message = String.format(NativeStrings.getInstance().decodeInts(new int[] {})
                    , join(code), ResourceUtils.emptyText());

            Log.w(TAG, message);
        }
    }

    public static int closeRequest(int requestId) {

        String message;
        try {
            // The stored object, or null when the id is absent, goes to d_2.v; an error-level line
            // is logged either way and the method always returns 0 because Throwable is caught.
            d_2.v(requests.get(requestId));
            message = NativeStrings.getInstance().decodeBytes(new byte[] {});
            Log.e(TAG, String.format(message, requestId));
            }
            catch (Throwable th) {
                message = NativeStrings.getInstance().decodeBytes(new byte[] {});
                Log.e(TAG, String.format(message, requestId, ResourceUtils.emptyText()));
            }
        return 0;
    }

    public static void dispatchEvent(
            long sessionId
            , int event
            , float progress
            , float throughput
            , long duration
            , double cpuLoad
            , double memUsed
            , double diskIO) {


        MetricsSnapshot snapshot = null;
        DispatcherProvider request = null;
        Callback2 callback = null;

        try {
            // Exceptions thrown by the callback are swallowed silently; only failures in building
            // the snapshot or looking up the session are printed.
            snapshot = new MetricsSnapshot(sessionId, event, progress, throughput, duration, cpuLoad, memUsed, diskIO);
            request = (DispatcherProvider) sessions.get(sessionId);

            if (request != null) {
                callback = ((TrackedRequest) request).statsCallback;
                if (callback != null) {

                    try {
                        callback.onResult(snapshot);

                    } catch (Exception e) {
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int closeResponse(int responseId) {

        String message;
        try {
            // Same pattern as closeRequest, using the responses table.
            d_2.v(responses.get(responseId));
            message = NativeStrings.getInstance().decodeInts(new int[] {});
            Log.e(TAG, String.format(message, responseId));
        } catch (Throwable th) {
            message = NativeStrings.getInstance().decodeString("");
            Log.e(TAG, String.format(message, responseId, ResourceUtils.emptyText()));
        }

        return 0;
    }

    /**
     * stores the message with its session and writes errors and warnings to the log
     */
    public static void onLogMessage(long ts, int level, byte[] message) {

        int mappedLevel = CodeMapper.mapOffsetToIndex(level);
        // The bytes are decoded with the platform default charset.
        String kResName = new String(message);
        Snapshot snapshot = new Snapshot(ts, mappedLevel, kResName);
        int priority = defaultState;
        // With sessionMode 2, only level -16 passes; in every mode the level must also be at most
        // CodeMapper.networkTypeValue(sessionMode).
        if ((sessionMode != 2 || level == -16) && level <= CodeMapper.networkTypeValue(sessionMode)) {

            // The ts argument is the key into sessions; without a matching request, priority stays
            // at defaultState and nothing is stored.
            DispatcherProvider request = (DispatcherProvider) sessions.get(ts);

            if (request != null) {
                priority = ((TrackedRequest) request).priority;

                // Entries are appended only while holding the request's lock.
                synchronized (((TrackedRequest) request).lock) {
                    ((TrackedRequest) request).entries.add(snapshot);
                }
            }

            int inRange = LevelMapper.map(priority);
            // This test passes for every mapped priority except 4.
            if (inRange == 1 || inRange == 2 || inRange == 3 || inRange != 4) {
                int affected;
                // Mapped levels 2, 3 and 4 are logged as errors and 5 as a warning; other levels
                // are not logged.
                if ((affected = LevelMapper.map(mappedLevel)) == 2 || affected == 3 || affected == 4) {
                    Log.e(TAG, kResName);
                } else if (affected == 5) {
                    Log.w(TAG, kResName);
                }
            }
        }
    }
}
