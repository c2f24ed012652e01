package app.text;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/** A receiver of tracking events, each handled on its own executor. */
public interface TrackInfo {
    Executor getExecutor();

    /** Returns true when the event was handled, so no later receiver gets it. */
    boolean onEvent(String name, JSONObject data);
}
