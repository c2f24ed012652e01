package app.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import app.settings.UserActionLauncher;

import java.util.Objects;

import ui.screens.WebViewActivity;

import util.nativestrings.NativeStrings;

/**
 * Argument and state checks used across the program. Each throws at once when its condition does
 * not hold and returns quietly otherwise.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** The message names what was missing. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A parameter declared non-null was given null; name is the parameter's name. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    /** An expression declared non-null gave null; expression is its source text. */
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression);
        }
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkSessionState(ad.measurement.AdSessionImpl session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Lets the user pick an image from the gallery; the screen gets it as request 16. */
    public static void openImagePicker(UserActionLauncher activity) {
        activity.launchForResult(16, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /** Opens the help page of the screen in the app's web page screen. */
    public static void showHelp(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, NativeStrings.getInstance().decodeString(""));
        activity.startActivity(intent);
    }
}
