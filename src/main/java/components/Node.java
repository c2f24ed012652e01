package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A component in the dependency graph, with the nodes it depends on (outgoing) and the nodes
 * that depend on it (incoming).
 */
public final class Node {
    public final Component component;
    public final Set<Node> outgoing = new HashSet<>();
    public final Set<Node> incoming = new HashSet<>();

    public Node(Component component) {
        this.component = component;
    }
}
