package scheduling;

/**
 * The dispatcher used for work that has no dispatcher of its own.
 */
public final class DispatcherFactory {
    public final String name;

    public DispatcherFactory(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
