/*
 * Static helpers that share no state. They inflate a ColorStateList from XML and pick a
 * ThemeVariant or ThemeColorSet by an integer type. They also pass coroutine exceptions to
 * registered handlers and to the thread's uncaught handler, resolve theme attributes, and run
 * argument and null checks. The theme helpers build on one another: resolveBooleanAttr and
 * requireThemeValue both call resolveThemeValue.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParserException;

import app.content.AppUtils;
import app.coroutines.JobContext;
import app.coroutines.SuspendCallback;
import app.frames.StackFrame;
import app.handlers.ReportingHandler;
import app.media3.AppSettings;
import app.media3.ThemeColorSet;
import app.media3.ThemeVariant;
import app.net.RequestUrl;
import app.selnolin.ExceptionReporter;
import app.selnolin.JobKey;
import app.res.StyleableAttrs;
import app.task3.DiagnosticContextException;
import app.task3.HandlerRegistry;
import util.nativestrings.NativeStrings;

public abstract class ResourceUtils {

    /**
     * Checks that the root tag has the expected name, or throws XmlPullParserException naming the
     * tag. It then walks the root's direct children and turns each matching item into a state spec
     * and a color. Attributes come from the theme when one is given, so theme references resolve;
     * otherwise they come from the resources alone.
     */
    public static ColorStateList createColorStateList(Resources res, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals(NativeStrings.getInstance().decodeInts(new int[]{505224194, 692857104, 539308387, 355081527, 1162679329, 1527320883, 137561426}))) {
            throw new XmlPullParserException(parser.getPositionDescription() + NativeStrings.getInstance().decodeInts(new int[]{1465391369, 1012476427, 341115484, 689243002, 1091310652, 1347160362, 472662295, 689114905, 606024722, 373101590, 894309704, 469844823}) + name);
        }
        // Children of the root sit one level deeper. Deeper tags are skipped, and an end tag above
        // that level ends the list. Event codes follow XmlPullParser: 1 is END_DOCUMENT, 2
        // START_TAG, 3 END_TAG.
        int innerDepth = parser.getDepth() + 1;
        // Starts with room for 20 entries; the arrays grow as needed and are trimmed to listSize
        // at the end.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;
        while (true) {
            int eventType = parser.next();
            if (eventType == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && eventType == 3) {
                break;
            }
            if (eventType == 2 && depth <= innerDepth && parser.getName().equals(NativeStrings.getInstance().decodeString("NTczNTc4MjYxLDIxMTk3ODI3NjksMTg2OTA0MjgwNCwyMjU5MTIzNDY="))) {
                TypedArray a;
                int[] colorAttrs = StyleableAttrs.colorStateListItem;
                if (theme == null) {
                    a = res.obtainAttributes(attrs, colorAttrs);
                } else {
                    a = theme.obtainStyledAttributes(attrs, colorAttrs, 0, 0);
                }
                // Index 0 of the styleable is read as the item's color, with a fixed fallback when
                // absent.
                int baseColor = a.getColor(0, -65281);
                float alphaMod = 1.0f;
                // The alpha multiplier comes from index 1 if set, else from index 3, else it stays
                // 1.0.
                if (a.hasValue(1)) {
                    alphaMod = a.getFloat(1, 1.0f);
                } else if (a.hasValue(3)) {
                    alphaMod = a.getFloat(3, 1.0f);
                }
                // Recycled before the state loop; from here on only the raw AttributeSet is read.
                a.recycle();

                int numAttrs = attrs.getAttributeCount();
                int[] stateSpec = new int[numAttrs];
                int stateSpecSize = 0;
                // Each attribute other than color, alpha and one further fixed attribute id
                // becomes a state. A state is positive when its boolean value is true and negated
                // otherwise; e.g. state_pressed="false" adds -state_pressed.
                for (int attrIndex = 0; attrIndex < numAttrs; attrIndex++) {
                    int stateResId = attrs.getAttributeNameResource(attrIndex);
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha && stateResId != 2130968661) {
                        int nextSize = stateSpecSize + 1;
                        if (!attrs.getAttributeBooleanValue(attrIndex, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[stateSpecSize] = stateResId;
                        stateSpecSize = nextSize;
                    }
                }
                // Copies the state spec down to the number of states actually found.
                int[] stateSpec2 = StateSet.trimStateSet(stateSpec, stateSpecSize);
                // The base alpha is scaled and the RGB bits are kept. Example: base 0x80FF0000
                // (alpha 128) with multiplier 0.5 gives round(64.0) = 64, so 0x40FF0000.
                int color = (Math.round(alphaMod * Color.alpha(baseColor)) << 24) | (baseColor & 0xFFFFFF);
                // grow to 8 slots first, then double
                int newListSize = listSize + 1;
                if (newListSize > colorList.length) {
                    // With the initial 20 slots, the first growth comes at the 21st item: listSize
                    // 20 gives 40 slots. The 8-slot branch only applies when the arrays are
                    // smaller.
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = color;
                if (newListSize > stateSpecList.length) {
                    int[][] grownSpecs = new int[listSize <= 4 ? 8 : listSize * 2][];
                    System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                    stateSpecList = grownSpecs;
                }
                stateSpecList[listSize] = stateSpec2;
                listSize = newListSize;
            }
        }
        // Exact-length copies for the ColorStateList constructor; a root with no items gives empty
        // arrays.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }

    /**
     * Maps types 0 to 10 to fixed ThemeVariant arguments, and any other type falls back to the
     * same variant as type 0. Type 8 is the only exception: it builds a ThemeColorSet from a
     * stored page id.
     */
    public static androidx.recyclerview.widget.i0_2 createLayoutManager(int layoutType) {
        switch (layoutType) {
            case 0:
                return new ThemeVariant(5);

            case 1:
                return new ThemeVariant(4);

            case 2:
                return new ThemeVariant(9);

            case 3:
                return new ThemeVariant(2);

            case 4:
                return new ThemeVariant(6);

            case 5:
                return new ThemeVariant(8);

            case 6:
                return new ThemeVariant(7);

            case 7:
                return new ThemeVariant(3);

            case 8:
                // Reads the page id from the AppSettings preferences under its configured key, and
                // logs it with the page name before building the result.
                AppSettings settings = AppSettings.getInstance();
                String defaultPageId = NativeStrings.getInstance().decodeString("");
                String pageId = settings.prefs.getString(settings.keyPageId, defaultPageId);
                String logTag = NativeStrings.getInstance().decodeInts(new int[]{741945638, 192484914, 539308387, 673005615, 1394164267, 1096618018, 204603475, 742546735, 427759395});
                StringBuilder message = new StringBuilder();
                android.support.v4.media.d_2.y("MjAxNDAzNzM2LDQ1NTI4ODU4NCw1Mjc1MjAzODIsMTI1MDA2NDAxLDE1OTkwNDAwNjYsOTI2ODc2OTgxLDU3NDk2OTM4MA==", message);
                AppUtils.logLong(logTag,
                        message.append(settings.pageName)
                                .append(NativeStrings.getInstance().decodeBytes(new byte[]{78, 17, 73, 123, 40, 11, 6, 33, 33, 80, 3, 65, 92, 45, 125, 0, 81, 70, 43, 9, 122, 16, 65, 64, 30, 52, 56, 20, 39, 106, 26, 51, 27, 42, 0}))
                                .append(pageId).toString());
                return new ThemeColorSet(pageId);

            case 9:
                return new ThemeVariant(0);

            case 10:
                return new ThemeVariant(1);

            default:
                return new ThemeVariant(5);
        }
    }

    /**
     * Passes the exception to each handler in HandlerRegistry.handlers. If a handler throws, that
     * failure goes to the current thread's uncaught-exception handler. It is wrapped in a
     * RuntimeException with the original attached as suppressed, unless it is the original itself.
     * Afterwards the exception itself goes to the uncaught handler as well.
     */
    public static final void handleCoroutineException(JobContext context, Throwable exception) {

        for (ExceptionReporter reporter : (Collection<ExceptionReporter>) HandlerRegistry.handlers) {
            try {
                ((ReportingHandler) reporter).handleException(context, exception);
            } catch (Throwable newException) {
                Throwable finalException = exception;
                if (finalException == newException) {
                    finalException = exception;
                } else {
                    finalException = new RuntimeException("Exception while trying to handle coroutine exception", newException);
                    CompatUtilsKt.addSuppressedException(finalException, exception);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, finalException);
            }
        }

        // Attaching the context as a suppressed exception is best-effort. Any failure here is
        // ignored, so the exception still reaches the uncaught handler.
        try {
            CompatUtilsKt.addSuppressedException(exception, new DiagnosticContextException(context));
        } catch (Throwable ignored) {
        }

        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * Example: path /a/b with query x=1 gives /a/b?x=1, and a null query gives /a/b. An empty
     * query is not null, so it still adds the '?', giving /a/b?.
     */
    public static String formatPathAndQuery(RequestUrl media) {
        String path = media.encodedPath();
        String query = media.encodedQuery();

        if (query != null) {
            return path + '?' + query;
        }

        return path;
    }

    /**
     * resolveRefs is true, so references are followed to the final value. Returns null, not an
     * empty TypedValue, when the theme lacks the attribute.
     */
    public static TypedValue resolveThemeValue(Context context, int themeId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(themeId, value, true)) {
            return null;
        }
        return value;
    }

    /**
     * Only a value of boolean type counts, and nonzero data means true; any other type, or a
     * missing attribute, gives defaultValue.
     */
    public static boolean resolveBooleanAttr(Context context, int themeId, boolean defaultValue) {
        TypedValue tv = resolveThemeValue(context, themeId);
        if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) {
            return tv.data != 0;
        }

        return defaultValue;
    }

    /**
     * Like resolveThemeValue, but throws IllegalArgumentException naming the caller and the
     * attribute's resource name when the attribute is unset. getResourceName itself throws if the
     * id is unknown.
     */
    public static TypedValue requireThemeValue(Context context, int themeId, String caller) {
        TypedValue value = resolveThemeValue(context, themeId);
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            caller, context.getResources().getResourceName(themeId)));
        }
        return value;
    }

    public static final void walkStackFrames(SuspendCallback recoveredStackTrace, JobContext context) {
        if (!(recoveredStackTrace instanceof StackFrame)) {
            return;
        }
        if (context.get(JobKey.KEY) == null) {
            return;
        }
        StackFrame lastFrame = (StackFrame) recoveredStackTrace;
        do {
            lastFrame = lastFrame.callerFrame();
        } while (lastFrame != null);
    }

    /**
     * Throws an IllegalArgumentException with no message when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The detail becomes a string only on failure; a null detail gives the message "null".
     */
    public static void checkArgumentWithDetail(boolean expression, Object detail) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(detail));
        }
    }

    /**
     * The message is formatted by CommonUtils.lenientFormat only when the check fails, so passing
     * checks do no formatting.
     */
    public static void checkArgumentFormat(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(CommonUtils.lenientFormat(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * A null msg gives the message "null".
     */
    public static void checkNotNull(Object reference, String msg) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(msg));
        }
    }

    public static String emptyText() {
        return NativeStrings.getInstance().decodeString("");
    }

    /**
     * Returns a capacity that keeps current at no more than 75% of it. Below 3 it adds one, so 2
     * gives 3. Below 2^30 it returns current/0.75 + 1, truncated, so 12 gives 17. At 2^30 or more
     * it returns Integer.MAX_VALUE, and a negative input comes back unchanged.
     */
    public static final int nextCapacity(int current) {
        if (current >= 0) {
            if (current < 3) {
                return current + 1;
            }
            if (current < 1073741824) {
                return (int) ((current / 0.75f) + 1.0f);
            }
            return Integer.MAX_VALUE;
        }
        return current;
    }

}
