package app.common;

import app.util.Checks;

import java.io.Serializable;

/**
 * An immutable pair of two values.
 */
public final class ValuePair implements Serializable {
    /**
     * The first value
     */
    public final Object first;

    /**
     * The second value
     */
    public final Object second;

    /**
     * Initializes this with 2 values.
     * @param first The first value
     * @param second The second value
     */
    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks if this is structurally equal to the specified {@link Object}.
     * @param o The {@link Object} to compare to the current {@link ValuePair}
     * @return {@code true} if the two objects are of the same type and
     *  their components are equal, {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ValuePair)) {
            return false;
        }

        final ValuePair ValuePair = (ValuePair) o;
        if (!Checks.areEqual(this.first, ValuePair.first)) {
            return false;
        }

        return Checks.areEqual(this.second, ValuePair.second);
    }

    /**
     * Returns a representation of the object’s
     * value that is suitable for usage in hash tables.
     * @return A hash code value for this object.
     */
    @Override
    public final int hashCode() {
        return (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second != null ? this.second.hashCode() : 0);
    }

    /**
     * Returns a string representation of the object.
     * @return A string representation of the object.
     */
    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
