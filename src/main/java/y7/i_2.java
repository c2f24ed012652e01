package y7;

/**
 * The app's own object (obfuscated name); its single instance a is read by rethrowIo in
 * app.util.CommonUtils before it rethrows.
 */
public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }
}
