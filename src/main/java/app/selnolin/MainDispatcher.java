/*
 * Abstract dispatcher type adding nothing to MainDispatcherBase.
 */
package app.selnolin;

import handlers.MainDispatcherBase;

public abstract class MainDispatcher extends MainDispatcherBase {
}
