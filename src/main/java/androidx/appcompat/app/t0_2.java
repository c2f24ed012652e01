package androidx.appcompat.app;

import java.util.concurrent.Executor;

import app.concurrent.AppExecutors;

/**
 * Executor chosen by type code: 2 runs each task on the shared background threads of
 * AppExecutors.
 */
public final class t0_2 implements Executor {
    public final int type;

    public t0_2(int type) {
        this.type = type;
    }

    @Override
    public void execute(Runnable command) {
        switch (type) {
            case 2:
                AppExecutors.getInstance().postToBackground(command);
                return;
            default:
                throw new IllegalStateException("Unknown executor type " + type);
        }
    }
}
