package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own task (obfuscated name in a library package), run on the UI thread; kind picks
 * what it does with a, b and c. Kind 29 (showToast in app.util.CommonUtils): adds the status view
 * b to the container a with the layout params c.
 */
public final class n_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public n_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 29:
                ((ViewGroup) a).addView((View) b, (ViewGroup.LayoutParams) c);
                break;
            default:
                throw new IllegalStateException("n_2 kind " + kind);
        }
    }
}
