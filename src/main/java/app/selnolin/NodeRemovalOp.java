/*
 * Occupies a node's next link as a pending operation on behalf of an owner job. prepareResult
 * compares the owner's current state with the expected token by identity and returns null only on
 * a match. complete then replaces this operation in the link with the chosen node, and on success
 * resumes the node with nextNode.
 */
package app.selnolin;

import app.encoding.EmptyResult;
import app.task3.AbstractNode;
import app.task3.AbstractNodeOp;
import app.util.Checks;
import results.ResultValue;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeRemovalOp extends AbstractNodeOp {
    /**
     * Must be set before complete runs with a null second argument, since that path checks it is
     * non-null and resumes the node with it.
     */
    public AbstractNode nextNode;
    public final StatefulJob owner;
    public final Object token;
    public final AbstractNode node;

    public NodeRemovalOp(AbstractNode node, StatefulJob owner, Object token) {
        this.owner = owner;
        this.token = token;
        this.node = node;
    }

    @Override
    public final void complete(Object item, Object bindViewCallback) {
        AbstractNode item2 = (AbstractNode) item;
        boolean value = true;
        boolean succeeded = bindViewCallback == null;
        AbstractNode node = this.node;
        // A null second argument means success: the link gets node itself; otherwise it gets
        // nextNode, and if that is null nothing is written.
        AbstractNode target = succeeded ? node : this.nextNode;
        if (target != null) {
            AtomicReferenceFieldUpdater updater = AbstractNode.nextUpdater;
            // Swaps this operation for the target node unless another thread already replaced it.
            while (!updater.compareAndSet(item2, this, target)) {
                // A failed compare-and-set is retried only while the link still holds this
                // operation; once something else replaced it, nothing is written or resumed.
                if (updater.get(item2) != this) {
                    value = false;
                    break;
                }
            }
            if (value && succeeded) {
                AbstractNode next = this.nextNode;
                Checks.checkNotNull(next);
                node.resumeWith(next);
            }
        }
    }

    @Override
    public final ResultValue prepareResult(Object bindViewCallback) {
        AbstractNode value = (AbstractNode) bindViewCallback;
        // Identity comparison: an equal but different state object still yields
        // EmptyResult.INSTANCE.
        return this.owner.getState() == this.token ? null : EmptyResult.INSTANCE;
    }
}
