package h8;

/**
 * Thrown when JSON text cannot be turned into the value asked for.
 */
public final class q_2 extends RuntimeException {
    public q_2(Throwable cause) {
        super(cause);
    }

    public q_2(String message) {
        super(message);
    }
}
