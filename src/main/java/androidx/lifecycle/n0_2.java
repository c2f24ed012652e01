package androidx.lifecycle;

/**
 * Creates the view model of a requested class.
 */
public interface n0_2 {
    m0_2 a(Class modelClass);
}
