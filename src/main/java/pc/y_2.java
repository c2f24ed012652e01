package pc;

import app.common.FailureResult;

/**
 * A task that resumes a continuation with the state it has taken: a FailureResult stands for a
 * failure, any other state is the value.
 */
public abstract class y_2<T> {

    /** Takes the state to resume with. */
    public abstract Object h();

    /** The exception of a failed state, or null when the state is a value. */
    public Throwable e(Object state) {
        if (state instanceof FailureResult) {
            return ((FailureResult) state).exception;
        }
        return null;
    }

    /** The state as this task's value. */
    @SuppressWarnings("unchecked")
    public T f(Object state) {
        return (T) state;
    }
}
