/*
 * A text view whose colors come from the app-wide theme on NetworkApplication.instance instead of
 * from XML color attributes. Each constructor calls changeTextColor after super. When attributes
 * are given, it reads a style type at index 1 of ThemeAttributes.attributeIds and picks the
 * primary, secondary text or accent color; without attributes it uses the primary color.
 */
package renletra.lead.media;

import app.attrs.ThemeAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class ColorTextView extends AppCompatTextView {
    public ColorTextView(Context context) {
        super(context);
        changeTextColor(null);
    }

    public ColorTextView(Context context, AttributeSet attr) {
        super(context, attr);
        changeTextColor(attr);
    }

    public ColorTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        changeTextColor(attr);
    }

    public void changeTextColor(AttributeSet attr) {
        // In the layout editor no theme color is applied.
        if (!isInEditMode()) {
            if (attr != null) {
                // The style type defaults to 0 (primary) when it is absent. Type 2 also sets the
                // link color, while 3 and unlisted values keep the color the super constructor
                // applied. The finally block recycles the array even if a color lookup throws.
                final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attr, ThemeAttributes.attributeIds, 0, 0);
                try {
                    final int styleType = typedArray.getInt(1, 0); // style type
                    switch (styleType) {
                        case 0:
                            setTextColor(NetworkApplication.instance.theme.getPrimaryColor());
                            break;
                        case 1:
                            setTextColor(NetworkApplication.instance.theme.getSecondaryTextColor());
                            break;
                        case 2:
                            setTextColor(NetworkApplication.instance.theme.getAccentColor());
                            setLinkTextColor(NetworkApplication.instance.theme.getAccentColor());
                            break;
                        case 4:
                            setTextColor(NetworkApplication.instance.theme.getSecondaryTextColor());
                            break;
                    }
                } finally {
                    typedArray.recycle();
                }
            } else {
                setTextColor(NetworkApplication.instance.theme.getPrimaryColor());
            }
        }
    }
}
