package app.util;

import app.common.FailureResult;

/**
 * Builds the value a result holds when its computation failed.
 */
public final class Results {
    private Results() {
    }

    public static Object createFailure(Throwable exception) {
        return new FailureResult(exception);
    }
}
