package app.task3;

import results.ResultValue;

/**
 * An operation on a list node: prepareResult decides (null means go ahead), complete applies the
 * decision.
 */
public abstract class AbstractNodeOp {
    public abstract ResultValue prepareResult(Object affected);

    public abstract void complete(Object affected, Object failure);

    public final Object perform(Object affected) {
        ResultValue failure = prepareResult(affected);
        complete(affected, failure);
        return failure;
    }
}
