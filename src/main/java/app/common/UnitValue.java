package app.common;

public final class UnitValue {
    /**
     * The single instance.
     */
    public static final UnitValue INSTANCE = new UnitValue();

    /**
     * Returns the string representation of this object.
     * @return the string {@code 'kotlin.Unit'}
     */
    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
