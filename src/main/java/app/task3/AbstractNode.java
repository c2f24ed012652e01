package app.task3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a lock-free doubly linked list. next holds the following node, or a pending operation
 * while one is being applied; prev is corrected once an add has completed.
 */
public class AbstractNode {
    public volatile Object next = this;
    public volatile AbstractNode prev = this;
    public volatile boolean removed;

    public static final AtomicReferenceFieldUpdater<AbstractNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AbstractNode.class, Object.class, "next");
    public static final AtomicReferenceFieldUpdater<AbstractNode, AbstractNode> prevUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AbstractNode.class, AbstractNode.class, "prev");

    public boolean isRemoved() {
        return removed;
    }

    /** Completes adding this node before next: next's prev link is moved to this node. */
    public void resumeWith(AbstractNode next) {
        while (true) {
            AbstractNode nextPrev = next.prev;
            if (this.next == next && nextPrev != this) {
                if (prevUpdater.compareAndSet(next, nextPrev, this)) {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }
}
