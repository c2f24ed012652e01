/*
 * A LinearLayout that highlights itself when its scheme matches. It compares the app's current
 * resource id with an int read by reflection from a static field. On a match it paints the theme
 * accent color; otherwise it paints no background. Every constructor applies this as soon as the
 * superclass is set up, so a layout inflated from XML is colored right away.
 */
package app.audio.recognition.ui.screen.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.content.AppUtils;

import app.media3.AppSettings;

import com.google.android.gms.internal.ads.nh1;

import java.util.HashMap;

import util.nativestrings.NativeStrings;

public class ColorSchemeLayout extends LinearLayout {
    public ColorSchemeLayout(Context context) {
        super(context);
        changeColorScheme();
    }

    /**
     * Reads AppSettings' resourceId and compares it with the reflected value. The class and field
     * names come from NativeStrings at run time, so a wrong name only shows up as the caught
     * exception.
     */
    public void changeColorScheme() {
        int schemeId = AppSettings.getInstance().resourceId;
        String className = NativeStrings.getInstance().decodeString("");
        String fieldName = NativeStrings.getInstance().decodeInts(new int[]{});
        Class<?> type = int.class;
        HashMap cache = AppUtils.cache;
        Object value = null;
        // Reads the scheme id from a static field looked up by name, with a default on failure.
        try {
            value = Class.forName(className).getDeclaredField(fieldName).get(null);
        } catch (Exception e) {
            AppUtils.logException(e);
            // type is fixed to int.class above, so a failed lookup leaves -1 as the compared
            // value.
            if (type == String.class) {
                value = nh1.g("", NativeStrings.getInstance());
            } else if (type == int.class) {
                value = -1;
            }
        }
        // Colour 0 is fully transparent, so a non-match clears any accent left from an earlier
        // call. When the lookup failed, only a schemeId of -1 gets the accent.
        if (schemeId == ((Integer) value).intValue()) {
            setBackgroundColor(NetworkApplication.instance.theme.getAccentColor());
        } else {
            setBackgroundColor(0);
        }
    }

    public ColorSchemeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        changeColorScheme();
    }

    public ColorSchemeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        changeColorScheme();
    }

    public ColorSchemeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        changeColorScheme();
    }
}
