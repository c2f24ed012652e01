package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/** The password-toggle end icon of a text field: checked while the password is visible. */
public final class s_2 {
    public EditText f;
    public CompoundButton endIcon;

    public s_2(EditText field, CompoundButton endIcon) {
        this.f = field;
        this.endIcon = endIcon;
    }

    /** Sets the icon's checked state from whether the text is shown. */
    public final void q() {
        if (endIcon != null && f != null) {
            endIcon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
