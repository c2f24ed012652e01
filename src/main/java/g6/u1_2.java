package g6;

import app.coroutines.JobContext;
import app.task3.SymbolValue;

/**
 * Installs on the current thread the state that an element of a context carries while a
 * continuation runs in place, and puts the previous state back afterwards.
 */
public final class u1_2 {
    /** Returned by b when there is nothing to install; a then restores nothing. */
    public static final Object a = new SymbolValue("NO_THREAD_ELEMENTS");

    /** An element of a context that carries state for the thread it runs on. */
    public interface Element {
        /** Installs this element's state on the current thread and returns the state it replaced. */
        Object updateThreadContext(JobContext context);

        /** Puts back the state that updateThreadContext returned. */
        void restoreThreadContext(JobContext context, Object oldState);
    }

    private static final class State {
        final Element element;
        final Object oldState;

        State(Element element, Object oldState) {
            this.element = element;
            this.oldState = oldState;
        }
    }

    private u1_2() {
    }

    /**
     * Installs the state of countOrElement when it is an Element and returns what a needs to undo
     * it; anything else (null, a count of 0) installs nothing and gives the marker a.
     */
    public static Object b(JobContext context, Object countOrElement) {
        if (!(countOrElement instanceof Element)) {
            return a;
        }
        Element element = (Element) countOrElement;
        return new State(element, element.updateThreadContext(context));
    }

    /** Puts back the thread state that b replaced. */
    public static void a(JobContext context, Object oldState) {
        if (oldState == a) {
            return;
        }
        State state = (State) oldState;
        state.element.restoreThreadContext(context, state.oldState);
    }
}
