package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Builds a plain alert dialog: title, message and up to two buttons. */
public class AlertBuilder extends AlertDialog.Builder {
    public AlertBuilder(Context context) {
        super(context);
    }
}
