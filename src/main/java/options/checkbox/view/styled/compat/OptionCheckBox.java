/*
 * Tints a CheckBox's button with the accent colour of the theme on the shared NetworkApplication
 * instance. Both constructors apply the tint once the superclass is set up.
 */
package options.checkbox.view.styled.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * A CheckBox whose box is tinted with the app theme's accent colour.
 */
public class OptionCheckBox extends CheckBox {

    public OptionCheckBox(Context context) {
        super(context);
        applyTint();
    }

    public OptionCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    /**
     * Uses one colour for every check state, read from the theme when this is called.
     */
    public final void applyTint() {
        setButtonTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
    }
}
