package androidx.activity.result;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import encoding.EventConfig;

/** A step after a successful task; the kind says what it does with its target. */
public final class h_2 implements SuccessContinuation {
    public final Object a;
    public final int b;

    public h_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    /** After the send check: a due send stamps the configuration with the send time. */
    @Override
    public Task then(Object result) {
        if (Boolean.TRUE.equals(result) && a instanceof EventConfig) {
            synchronized (a) {
                ((EventConfig) a).lastSent = System.currentTimeMillis();
            }
        }
        return Tasks.forResult(null);
    }
}
