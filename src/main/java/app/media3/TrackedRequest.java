package app.media3;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.bridge.NativeMediaBridge;
import app.callbacks2.Callback2;

/**
 * One run of a native command: its arguments, the callbacks for the outcome and for progress
 * figures, its state (1 created, 2 running, 3 failed, 4 completed), its times, the native return
 * code (owner) and the log lines collected while it ran.
 */
public class TrackedRequest extends DispatcherProvider {
    public static final AtomicLong idGenerator = new AtomicLong(1);

    public final long id;
    public final String[] keys;
    public final PlayerCallback callback;
    public final Callback2 statsCallback;
    public final Date createdAt;
    public Date startedAt;
    public Date finishedAt;
    public int status;
    public Object owner;
    public String label;
    public int priority;
    public final Object lock = new Object();
    public final List entries = new LinkedList();

    public TrackedRequest(String[] keys, PlayerCallback callback, Callback2 statsCallback) {
        this.id = idGenerator.getAndIncrement();
        this.keys = keys;
        this.callback = callback;
        this.statsCallback = statsCallback;
        this.createdAt = new Date();
        this.status = 1;
        this.priority = NativeMediaBridge.defaultState;
    }
}
