package app.persistence;

/** Work done with a database object (a database or a cursor); returns its result. */
public interface DatabaseFunction {
    Object apply(Object obj);
}
