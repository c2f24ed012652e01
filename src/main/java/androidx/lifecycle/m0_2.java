package androidx.lifecycle;

/**
 * Base of the app's view models: objects that hold a screen's data across configuration changes.
 */
public abstract class m0_2 {
}
