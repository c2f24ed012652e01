package app.bridge;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/** The search box's list of earlier queries: one line of text per row of the cursor. */
public final class SuggestionAdapter extends SimpleCursorAdapter {

    public SuggestionAdapter(Context context, Cursor cursor, String[] from, int[] to) {
        super(context, android.R.layout.simple_list_item_1, cursor, from, to, 0);
    }
}
