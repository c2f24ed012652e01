package app.cookie;

import app.text.TrackInfo;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/** Hands one event to one receiver; the result tells whether the receiver handled it. */
public final class TrackCallable implements Callable<Boolean> {
    public final TrackInfo receiver;
    public final String name;
    public final JSONObject data;
    public final int kind;

    public TrackCallable(TrackInfo receiver, String name, JSONObject data, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return receiver.onEvent(name, data);
    }
}
