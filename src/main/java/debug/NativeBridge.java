package debug;

import app.content.AppUtils;

/** Debug logging of the ad code, passed to the app's log. */
public final class NativeBridge {
    private NativeBridge() {
    }

    public static void log(int level, String tag, String message) {
        AppUtils.log(tag, message);
    }

    public static void logDebugTrace(Throwable throwable) {
        AppUtils.logDebugTrace(throwable);
    }
}
