package app.ui.widget.input;

import android.content.Context;
import android.widget.EditText;

/** The text field of the app's dialogs (playlist name, recording name). */
public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
    }
}
