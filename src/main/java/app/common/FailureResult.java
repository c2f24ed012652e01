package app.common;

import app.util.Checks;

import java.io.Serializable;

/**
 * Represents that a {@code Result} has failed.
 */
public final class FailureResult implements Serializable {

    // The {@link Throwable} that represents the failure.
    public final Throwable exception;

    /**
     * Initializes this with an {@link Throwable}.
     * @param exception The {@link Throwable} to wrap with this instance.
     */
    public FailureResult(Throwable exception) {
        Checks.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    /**
     * Checks if this is structurally equal to the specified {@link Object}.
     * @param other The {@link Object} to compare to the current {@link FailureResult}.
     * @return {@code true} if {@code other} is also a {@link FailureResult}
     *  with an equivalent {@code exception}; {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof FailureResult) {
            return Checks.areEqual(this.exception, ((FailureResult) other).exception);
        }

        return false;
    }

    /**
     * Returns a representation of the object’s
     * value that is suitable for usage in hash tables.
     * @return A hash code value for this object.
     */
    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    /**
     * Returns a {@link String} describing the failure.
     * @return A {@link String} of the form {@code Failure(exception)}.
     */
    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
