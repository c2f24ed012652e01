package widget.settings.row.toggle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** A settings row: its label and an on/off switch; a switched-off row is greyed out. */
public class SwitchRow extends Switch {

    public SwitchRow(Context context) {
        super(context);
    }

    public SwitchRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lets the row be used or not; an unusable row is drawn faded. */
    public final void enabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
    }
}
