package app.frames;

import app.coroutines.SuspendCallback;

/**
 * A suspended computation that knows the frame which called it.
 */
public interface StackFrame extends SuspendCallback {
    /** The calling frame, or null at the outermost one. */
    StackFrame callerFrame();
}
