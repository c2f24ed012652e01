package y1;

/** The outcome of a worker's run: success, failure or retry. */
public final class l_2 {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int RETRY = 2;

    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind == SUCCESS ? "Success" : kind == FAILURE ? "Failure" : "Retry";
    }
}
