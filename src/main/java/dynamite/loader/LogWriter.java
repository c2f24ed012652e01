package dynamite.loader;

/** Marks the classes that the module loader may hand its log to. */
public interface LogWriter {
}
