package app.util;

/** Outlined text helpers of the media bridge. */
public final class d9_2 {

    private d9_2() {
    }

    /** The empty text that the bridge's error formats end with. */
    public static String f() {
        return ResourceUtils.emptyText();
    }
}
