/*
 * Abstract base for an ad session that carries an id and a publisher. Its static factory throws
 * unless the shared SDK state reports activation, and otherwise builds the concrete
 * implementation; subclasses supply finishing and view registration.
 */
package ad.measurement;

import android.view.View;

import androidx.emoji2.text.s_2;

import app.encoding.OmSdkState;

/**
 * Represents an ad session.
 */
public abstract class AdSession {
    public String id;
    public publishing.SessionPublisher publisher;

    public static AdSessionImpl createAdSession(
            s_2 adConfiguration, android.support.v4.media.AdSession adContext) {
        if (!OmSdkState.instance.activated) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }

        return new AdSessionImpl(adConfiguration, adContext);
    }

    public abstract void finish();

    public abstract void registerAdView(View adView);
}
