package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text end icon of a text field: shown while the field holds text. */
public final class d_2 {
    public EditText i;
    public View endIcon;

    public d_2(EditText editText, View endIcon) {
        this.i = editText;
        this.endIcon = endIcon;
    }

    /** Shows the icon when the field has text, hides it otherwise. */
    public final void q() {
        if (endIcon != null) {
            boolean hasText = i != null && i.getText() != null && i.getText().length() > 0;
            endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
    }
}
