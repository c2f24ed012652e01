package ad.measurement;

import android.view.View;

import androidx.emoji2.text.s_2;

import java.lang.ref.WeakReference;
import java.util.UUID;

import app.util.Checks;
import publishing.SessionPublisher;
import registry.AdSessionRegistry;

/** An ad session made from its configuration and context; holds the ad view weakly. */
public final class AdSessionImpl extends AdSession {
    /** What has been made for this session so far. */
    public static final class State {
        public AdEvents adEvents;
    }

    public final s_2 configuration;
    public final android.support.v4.media.AdSession context;
    public final State state = new State();
    public WeakReference<View> adView = new WeakReference<>(null);
    public boolean finished;

    public AdSessionImpl(s_2 configuration, android.support.v4.media.AdSession context) {
        this.configuration = configuration;
        this.context = context;
        this.id = UUID.randomUUID().toString();
        this.publisher = new SessionPublisher();
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        adView.clear();
        AdSessionRegistry.instance.sessions.remove(this);
    }

    @Override
    public void registerAdView(View adView) {
        Checks.checkNotNull(adView, "AdView is null");
        if (finished) {
            return;
        }
        this.adView = new WeakReference<>(adView);
    }
}
