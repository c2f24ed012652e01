package app.ui.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The text field of the app's dialogs (playlist name, recording name) and of the tag editor. */
public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
