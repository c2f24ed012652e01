/*
 * Marker interface: a ContextElement type with no members of its own.
 */
package app.selnolin;

public interface ChildHandle extends coroutine.ContextElement {
}
