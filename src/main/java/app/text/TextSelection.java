package app.text;

/**
 * A fresh, empty selection, as ConsentInitializer supplies one per call.
 */
public final class TextSelection {
}
