package components;

/**
 * One dependency of a component: the type needed, kind (0 optional, 1 required, 2 the set of all
 * providers) and optional (0 injected directly, 1 through a provider, 2 deferred).
 */
public final class Dependency {
    public final Class type;
    public final int kind;
    public final int optional;

    public Dependency(Class type, int kind, int optional) {
        this.type = type;
        this.kind = kind;
        this.optional = optional;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) other;
        return type == dependency.type && kind == dependency.kind && optional == dependency.optional;
    }

    @Override
    public int hashCode() {
        return ((type.hashCode() ^ 1000003) * 1000003 ^ kind) * 1000003 ^ optional;
    }

    @Override
    public String toString() {
        return "Dependency{anInterface=" + type + ", type=" + kind + ", injection=" + optional + "}";
    }
}
