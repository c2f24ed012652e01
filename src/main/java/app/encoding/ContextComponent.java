package app.encoding;

import android.content.Context;

/**
 * Component built around the application Context that the resolver supplies.
 */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
