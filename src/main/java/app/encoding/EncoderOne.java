/*
 * Singleton ValueEncoder whose class initialization first creates the shared instance, then runs a
 * three-level nh1 call chain over ToastNotifier.class starting from Analytics(1,
 * MrecListener.DEFAULT) and adding the numbers 2 and 3.
 */
package app.encoding;

import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.nh1;

import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class EncoderOne implements ValueEncoder {
    public static final EncoderOne instance;

    static {
        EncoderOne encoderOne = new EncoderOne();
        instance = encoderOne;
        nh1.u(nh1.k(ToastNotifier.class,
                nh1.e(nh1.k(ToastNotifier.class, nh1.e(nh1.k(ToastNotifier.class,
                            new Analytics(1, MrecListener.DEFAULT)), 2,
                            MrecListener.DEFAULT)), 3, MrecListener.DEFAULT)));
    }

    /**
     * The first argument is handed to d_2.v before the second is cast, so a context that is not an
     * EncoderContext fails with ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        d_2.v(obj);
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
