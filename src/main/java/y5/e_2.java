package y5;

/** Storing the app set ID failed. */
public final class e_2 extends Exception {

    public e_2(String message) {
        super(message);
    }
}
