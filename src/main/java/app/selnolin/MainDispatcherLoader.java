/*
 * Holds a constant zero flag and, on class load, reads the kotlinx.coroutines.main.delay property
 * to choose between DelayExecutor and the main dispatcher as the delay source.
 */
package app.selnolin;

import app.task3.CoroutineConfig;
import app.task3.MainDispatcherHolder;
import mainthread.MainDispatcherImpl;
import scheduling.DispatcherFactory;

public abstract class MainDispatcherLoader {
    public static final int mainDelayFlag;

    // Reads the main-delay switch and touches the matching delay implementation so it gets initialized.
    static {
        mainDelayFlag = 0;
        int processorCount = CoroutineConfig.processorCount;
        String delayProperty = null;
        try {
            // Where property reads are forbidden, the SecurityException is swallowed and the
            // property counts as absent.
            delayProperty = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // Only a value that Boolean.parseBoolean accepts, i.e. "true" in any case, takes the
        // main-dispatcher branch.
        if (delayProperty == null || !Boolean.parseBoolean(delayProperty)) {
            DelayExecutor executor = DelayExecutor.INSTANCE;
        } else {
            DispatcherFactory delegate = DispatcherDefaults.DEFAULT;
            MainDispatcher mainDispatcher = MainDispatcherHolder.instance;
            MainDispatcherImpl immediate = ((MainDispatcherImpl) mainDispatcher).delegate;
            // The main dispatcher is used for delays only when it implements DelaySupport;
            // otherwise DelayExecutor is used.
            if (!(mainDispatcher instanceof DelaySupport)) {
                DelayExecutor executor = DelayExecutor.INSTANCE;
            } else {
                DelaySupport delay = (DelaySupport) mainDispatcher;
            }
        }
    }
}
