package app.request;

import android.content.Context;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.PlayerCallback;
import app.media3.TrackedRequest;
import renletra.lead.media.CacheDownloader;
import util.nativestrings.NativeStrings;

/**
 * Holder whose role is set by its kind:
 * 21: the shared store of play positions and the key of the last played item (getInstance);
 * 0: a file operation waiting for the user's write permission (action, entries or item);
 * 7, 20, 22: the outcome callback of a native command run by a CacheDownloader: it puts the
 * command's return code (kinds 7, 22) or, on return code 0, the output path (kind 20) into the
 * owner's result array and wakes the owner waiting on its lock.
 */
public final class PendingRequest implements PlayerCallback {
    public static PendingRequest instance;

    public final int kind;
    public Object prefs;
    public Object key;
    public Object action;
    public Object entries;
    public Object item;
    public Object owner;
    public Object result;
    public Object output;

    public PendingRequest(int kind) {
        this.kind = kind;
        if (kind == 21) {
            this.prefs = NetworkApplication.instance.getSharedPreferences(
                    NativeStrings.getInstance().decodeString(""), Context.MODE_PRIVATE);
            this.key = NativeStrings.getInstance().decodeString("");
        }
    }

    public PendingRequest(Object item) {
        this.kind = 0;
        this.item = item;
    }

    public PendingRequest(Object action, Object entries) {
        this.kind = 0;
        this.action = action;
        this.entries = entries;
    }

    public PendingRequest(Object owner, Object result, Object output, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
        this.output = output;
    }

    public static PendingRequest getInstance() {
        if (instance == null) {
            instance = new PendingRequest(21);
        }
        return instance;
    }

    @Override
    public final void onResult(TrackedRequest request) {
        String code = String.valueOf(request.owner);
        String[] out = (String[]) this.result;
        if (this.kind == 20) {
            out[0] = "0".equals(code) ? (String) this.output : null;
        } else {
            out[0] = code;
        }
        wakeOwner();
    }

    @Override
    public final void onError(Exception error) {
        wakeOwner();
    }

    public final void wakeOwner() {
        Object lock = ((CacheDownloader) this.owner).lock;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
