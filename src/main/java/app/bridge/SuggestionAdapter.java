package app.bridge;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;
import android.widget.SimpleCursorAdapter;

import java.util.Arrays;

/**
 * The search box's list of earlier queries: one line of text per row of the cursor. The callers'
 * cursors hold the row id, then the text, under hidden column names; so the columns are read by
 * position: the first is the row id, the next ones are the from columns in their order.
 */
public final class SuggestionAdapter extends SimpleCursorAdapter {
    private final String[] from;

    public SuggestionAdapter(Context context, Cursor cursor, String[] from, int[] to) {
        super(context, android.R.layout.simple_list_item_1, byPosition(cursor, from), from, to, 0);
        this.from = from;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        return super.swapCursor(byPosition(cursor, from));
    }

    private static Cursor byPosition(Cursor cursor, String[] from) {
        if (cursor == null) {
            return null;
        }
        String[] names = new String[cursor.getColumnCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = i == 0 ? BaseColumns._ID : i - 1 < from.length ? from[i - 1] : cursor.getColumnName(i);
        }
        return new CursorWrapper(cursor) {
            @Override
            public int getColumnIndex(String name) {
                return Arrays.asList(names).indexOf(name);
            }

            @Override
            public int getColumnIndexOrThrow(String name) {
                int index = getColumnIndex(name);
                if (index < 0) {
                    throw new IllegalArgumentException("column '" + name + "' does not exist");
                }
                return index;
            }

            @Override
            public String getColumnName(int index) {
                return names[index];
            }

            @Override
            public String[] getColumnNames() {
                return names.clone();
            }
        };
    }
}
