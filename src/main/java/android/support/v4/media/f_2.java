package android.support.v4.media;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * A bundle of media details: built up key by key for the session's metadata, or handed over
 * whole (the install referrer's answer).
 */
public final class f_2 {
    public final Bundle a;

    public f_2() {
        this.a = new Bundle();
    }

    public f_2(Bundle bundle) {
        this.a = bundle;
    }

    /** Puts a picture under the key. */
    public final void a(String key, Bitmap bitmap) {
        this.a.putParcelable(key, bitmap);
    }

    /** Puts the duration in milliseconds. */
    public final void b(long duration) {
        this.a.putLong("android.media.metadata.DURATION", duration);
    }

    /** Puts a text under the key. */
    public final void c(String key, String value) {
        this.a.putCharSequence(key, value);
    }
}
