/*
 * Marker interface adding no members to ExecutorBase.
 */
package app.selnolin;

public interface ParentJob extends ExecutorBase {
}
