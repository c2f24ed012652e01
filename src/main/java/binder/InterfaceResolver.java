package binder;

/**
 * Turns a binder into the interface it serves: the local object when in process, otherwise a
 * proxy. Null stays null.
 */
public interface InterfaceResolver {
    Object asInterface(Object binder);
}
