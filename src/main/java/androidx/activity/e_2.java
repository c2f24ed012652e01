package androidx.activity;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

/** Work posted to a handler; the kind says what it does with its target. */
public final class e_2 implements Runnable {
    public final Object a;
    public final int b;

    public e_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void run() {
        switch (b) {
            case 23:
                // The consent information is up to date.
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) a).onConsentInfoUpdateSuccess();
                break;
            case 26:
                // A dropped translator lets go of its native part.
                ((TranslatorImpl) a).releaseJni();
                break;
            default:
                // The delay before a model load is over.
                ((TaskCompletionSource) a).trySetResult(null);
                break;
        }
    }
}
