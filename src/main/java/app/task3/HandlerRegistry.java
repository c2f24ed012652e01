/*
 * Collects every ExceptionReporter provider that ServiceLoader finds into one list at class load,
 * so all readers share that fixed collection.
 */
package app.task3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceLoader;

import app.selnolin.ExceptionReporter;

/** The exception reporters registered as services; each gets every uncaught coroutine exception. */
public final class HandlerRegistry {
    public static final Collection<ExceptionReporter> handlers = load();

    private HandlerRegistry() {
    }

    private static Collection<ExceptionReporter> load() {
        ArrayList<ExceptionReporter> list = new ArrayList<>();
        // The interface's own class loader is used, so providers are looked up where
        // ExceptionReporter was loaded, and iterating creates each provider.
        Iterator<ExceptionReporter> iterator = ServiceLoader.load(ExceptionReporter.class, ExceptionReporter.class.getClassLoader()).iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
