package app.encoding;

import results.ResultValue;

/**
 * The outcome that says the operation failed because the state had changed.
 */
public final class EmptyResult extends ResultValue {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }

    @Override
    public String toString() {
        return "FAILURE";
    }
}
