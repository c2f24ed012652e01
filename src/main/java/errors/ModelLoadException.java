package errors;

/** A language model could not be loaded. */
public class ModelLoadException extends Exception {
    public ModelLoadException(String message) {
        super(message);
    }
}
