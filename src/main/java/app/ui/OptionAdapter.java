package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter for option lists and spinners: one line of text per option.
 */
public class OptionAdapter extends ArrayAdapter {
    public final String name;
    /** Name of the packed layout of the drop-down rows, when it differs from the closed spinner's. */
    public String dropDownBackground;

    public OptionAdapter(Context context, String name, List options) {
        super(context, android.R.layout.simple_spinner_item, options);
        this.name = name;
    }

    public OptionAdapter(Context context, String name, Object[] options) {
        super(context, android.R.layout.simple_spinner_item, options);
        this.name = name;
    }
}
