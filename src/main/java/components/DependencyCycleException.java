package components;

import java.util.Arrays;
import java.util.List;

/**
 * Thrown when the components depend on each other in a cycle; componentsInCycle lists them.
 */
public final class DependencyCycleException extends RuntimeException {
    public final List componentsInCycle;

    public DependencyCycleException(List componentsInCycle) {
        super("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()));
        this.componentsInCycle = componentsInCycle;
    }
}
