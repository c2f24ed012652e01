/*
 * Serializes a JSON payload on the AsyncTask background thread. When the task completes, the
 * string goes to the web views of matching ad sessions through a setNativeViewHierarchy JavaScript
 * call, and then the scheduler is released. Kind 0 always sends the payload. Other kinds skip a
 * payload equal to the one cached on the host, which serialize both reads and replaces.
 */
package app.task2;

import android.text.TextUtils;

import app.util.OmidJsBridge;

import app.work.MultiTypeWrapper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import json.JsonUtils;

import org.json.JSONObject;

import ad.measurement.AdSession;

import publishing.SessionPublisher;

import registry.AdSessionRegistry;

/**
 * Scheduler task that serializes a payload off the UI thread and passes it
 * to the views of the target sessions.
 */
public final class ViewUpdateTask extends PayloadTask {

    /**
     * 0: always deliver the payload; otherwise skip a payload equal to the
     * host's last one and deliver only non-empty results.
     */
    public final int kind;

    public ViewUpdateTask(MultiTypeWrapper host, HashSet targetIds, JSONObject payload, long watermark, int kind) {
        super(host, targetIds, payload, watermark);
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Both branches do the same thing, because the kind only matters inside serialize.
        switch (kind) {
            case 0:
                return serialize();
            default:
                return serialize();
        }
    }

    @Override
    public final void onPostExecute(Object r) {
        switch (kind) {
            case 0:
                deliverResult((String) r);
                break;
            default:
                deliverResult((String) r);
                break;
        }
    }

    @Override
    public final void deliverResult(String params) {
        // Kind 0 notifies even with a null string. Other kinds skip notification when serialize
        // returned null or empty, that is when the payload matched the cached one. Both paths
        // still call super.deliverResult, which clears the scheduler's current task and starts the
        // next one, so it must run even when nothing is sent.
        switch (kind) {
            case 0:
                notifyViews(params);
                super.deliverResult(params);
                break;
            default:
                if (!TextUtils.isEmpty(params)) {
                    notifyViews(params);
                }

                super.deliverResult(params);
                break;
        }
    }

    /**
     * Updates the views of the target sessions whose timestamp is not later
     * than the watermark.
     *
     * @param json JSON payload string to be notified to views.
     */
    public final void notifyViews(String json) {
        HashSet ids = this.targetIds;
        int kind = this.kind;
        long watermark = this.watermark;
        switch (kind) {
            case 0:
                AdSessionRegistry registry = AdSessionRegistry.instance;
                if (registry != null) {
                    // Walks a read-only view of the registry's sessions and acts only on those
                    // whose id is in the copied target set.
                    Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (iterator.hasNext()) {
                        AdSession session = (AdSession) iterator.next();
                        if (ids.contains(session.id)) {
                            SessionPublisher publisher;
                            // A publisher is updated when its timestamp is at or before the
                            // watermark: watermark 1000 updates timestamp 1000 but not 1001.
                            // Setting state 3 makes a later kind-0 delivery skip this publisher.
                            if (watermark >= (publisher = session.publisher).timestamp && publisher.state != 3) {
                                publisher.state = 3;
                                OmidJsBridge.callJs(publisher.getWebView(), "setNativeViewHierarchy", json);
                            }
                        }
                    }
                }
                break;
            default:
                registry = AdSessionRegistry.instance;
                if (registry != null) {
                    Iterator sessionIterator = Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (sessionIterator.hasNext()) {
                        AdSession session = (AdSession) sessionIterator.next();
                        if (ids.contains(session.id)) {
                            SessionPublisher publisher;
                            // Other kinds ignore the current state and overwrite it with 2 on
                            // every matching delivery.
                            if (watermark >= (publisher = session.publisher).timestamp) {
                                publisher.state = 2;
                                OmidJsBridge.callJs(publisher.getWebView(), "setNativeViewHierarchy", json);
                            }
                        }
                    }
                }
                break;
        }

    }

    public final String serialize() {
        int kind = this.kind;
        JSONObject payload = this.payload;
        switch (kind) {
            case 0:
                return payload.toString();
            default:
                MultiTypeWrapper podHelper = this.host;
                String preprocessedPayload;
                // An equal payload returns null and leaves the cache as it is. Otherwise the
                // payload becomes the new cache before it is serialized, so an identical follow-up
                // payload is not sent again.
                if (JsonUtils.isEqual(payload, (JSONObject) podHelper.payload)) {
                    preprocessedPayload = null;
                } else {
                    podHelper.payload = payload;
                    preprocessedPayload = payload.toString();
                }
                return preprocessedPayload;

        }
    }

}
