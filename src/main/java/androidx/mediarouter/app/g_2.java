package androidx.mediarouter.app;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The route chooser: the routes found so far, shown in a list, and when the list was last refreshed. */
public final class g_2 {
    public final ArrayList r = new ArrayList();
    public final ArrayAdapter s;
    public long x;

    public g_2(Context context) {
        this.s = new ArrayAdapter(context, android.R.layout.simple_list_item_1, r);
    }
}
