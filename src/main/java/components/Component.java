package components;

import java.util.Set;

/**
 * A component: the types it provides, the dependencies it needs, and its instantiation mode
 * (0 lazy, 1 always eager, 2 eager in the default app). Every type a component with a non-zero
 * mode provides may have several providers.
 */
public final class Component {
    public final Set<Class> provides;
    public final Set<Dependency> dependencies;
    public final int instantiation;
    public final ComponentFactory factory;

    public Component(Set<Class> provides, Set<Dependency> dependencies, int instantiation, ComponentFactory factory) {
        this.provides = provides;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.factory = factory;
    }

    @Override
    public String toString() {
        return "Component<" + provides + ">{" + instantiation + ", deps=" + dependencies + "}";
    }
}
