package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/** Toasts and message formatting shared across the program. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Shows the message as a toast; duration 0 is short and 1 is long. From an activity the toast
     * is made on its UI thread.
     */
    public static void showToast(Context context, int duration, String message) {
        if (context == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(show);
        } else {
            show.run();
        }
    }

    /**
     * Puts each argument in place of the next "%s" of the template; arguments left over are added
     * at the end in square brackets.
     */
    public static String lenientFormat(String template, Object... args) {
        String text = String.valueOf(template);
        if (args == null) {
            args = new Object[]{"(Object[])null"};
        }
        StringBuilder builder = new StringBuilder(text.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int placeholder = text.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(text, start, placeholder);
            builder.append(args[i++]);
            start = placeholder + 2;
        }
        builder.append(text, start, text.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
