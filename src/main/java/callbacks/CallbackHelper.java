package callbacks;

import com.smaato.sdk.core.util.fi.Consumer;

/** Passes values to a consumer, on the thread that delivers them. */
public final class CallbackHelper {
    public final Consumer consumer;

    public CallbackHelper(Consumer consumer) {
        this.consumer = consumer;
    }

    public static void deliver(CallbackHelper helper, Object value) {
        helper.consumer.accept(value);
    }
}
