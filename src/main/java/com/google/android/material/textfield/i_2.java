package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

/** The drop-down end icon of a text field: opens or closes the field's list. */
public final class i_2 {
    public AutoCompleteTextView i;

    public i_2(AutoCompleteTextView field) {
        this.i = field;
    }

    /** Opens the list when it is closed, closes it when it is open. */
    public final void u() {
        if (i == null) {
            return;
        }
        if (i.isPopupShowing()) {
            i.dismissDropDown();
        } else {
            i.requestFocus();
            i.showDropDown();
        }
    }
}
