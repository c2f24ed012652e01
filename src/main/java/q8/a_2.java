package q8;

/** A failure while running an ML Kit task. */
public final class a_2 extends Exception {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
