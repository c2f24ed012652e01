package runtime;

import java.util.ArrayList;

/** Runs the close actions of objects that were dropped without being closed. */
public final class ComponentRef {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public synchronized void register(Runnable closeAction) {
        pending.add(closeAction);
    }

    public synchronized void unregister(Runnable closeAction) {
        pending.remove(closeAction);
    }
}
