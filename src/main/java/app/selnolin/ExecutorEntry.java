/*
 * Marker interface adding nothing to CoroutineJob.
 */
package app.selnolin;

public interface ExecutorEntry extends CoroutineJob {
}
