package app.task2;

import app.work.MultiTypeWrapper;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Scheduler task carrying a property payload and the ids of the sessions
 * whose views should receive it.
 */
public abstract class PayloadTask extends CallbackTask {

    public final HashSet targetIds;
    public final JSONObject payload;
    public final long watermark;

    /**
     * @param host      wrapper this task belongs to
     * @param targetIds ids to update (copied defensively)
     * @param payload   property payload to apply
     * @param watermark timestamp; only views whose timestamp is not later are updated
     */
    public PayloadTask(MultiTypeWrapper host, HashSet targetIds, JSONObject payload, long watermark) {
        super(host);
        // Copied so later changes to the caller's set cannot change which sessions this task
        // updates; the payload object itself is kept as given.
        this.targetIds = new HashSet(targetIds);
        this.payload = payload;
        this.watermark = watermark;
    }
}
