package player;

/** A failure reported by the player. */
public class SdkException extends Exception {
    public final int errorCode;

    public SdkException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SdkException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
