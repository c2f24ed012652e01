/*
 * A node that always reports itself active and never removed, returns itself as its last child,
 * and prints exactly as the base node does.
 */
package app.selnolin;

import app.task3.AbstractNode;

public final class ActiveNode extends AbstractNode implements CloseableCoroutine {
    @Override
    public final ActiveNode lastChild() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
