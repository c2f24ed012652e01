package app.selnolin;

/**
 * Main-thread dispatcher base with no members beyond MainDispatcherBase.
 */
public abstract class MainDispatcher extends MainDispatcherBase {
}
