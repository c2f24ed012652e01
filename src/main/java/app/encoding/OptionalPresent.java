/*
 * Present variant of OptionalValue holding a Long; its equality, hash and text all come from that
 * value.
 */
package app.encoding;

public final class OptionalPresent extends OptionalValue {
    public final Object value;

    public OptionalPresent(Long obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OptionalPresent) {
            // Only another OptionalPresent can be equal; a null wrapped value makes this throw
            // NullPointerException.
            return this.value.equals(((OptionalPresent) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adding a constant offsets the hash from the wrapped value's own hash.
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String obj = String.valueOf(this.value);
        // The 13 covers the 12 characters of the prefix plus the closing parenthesis, so the
        // builder never grows; for 42 the result is Optional.of(42).
        StringBuilder sb = new StringBuilder(obj.length() + 13);
        sb.append("Optional.of(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean isPresent() {
        return true;
    }
}
