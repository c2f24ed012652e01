package app.text;

/** Per-process cache of whether WebView.evaluateJavascript works (null until probed). */
public final class b0_2 {
    public static Boolean a;

    private b0_2() {
    }
}
