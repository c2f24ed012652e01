package f5;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.ho0;

/**
 * The web page's side of click tagging: a the context, b the ad view, c and d the signal adders
 * (d may be null), i where the tagged click URL goes.
 */
public final class a_2 {
    public final Context a;
    public final View b;
    public final ho0 c;
    public final ho0 d;
    public final ClickSink i;

    public a_2(Context a, View b, ho0 c, ho0 d, ClickSink i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.i = i;
    }

    /** Receives a click URL to open or ping. */
    public interface ClickSink {
        void a(String url, Object extras);
    }
}
