/*
 * A ContextWrapper that adds nothing and forwards all calls to the wrapped context.
 */
package app.cache;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemedContextWrapper extends ContextWrapper {
    public ThemedContextWrapper(Context context) {
        super(context);
    }
}
