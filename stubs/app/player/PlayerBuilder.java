package app.player;

import android.content.Context;
import android.os.Looper;

import app.analytics.AnalyticsCollector;
import app.core.BufferAllocator;
import app.events.EventDispatcher;
import app.media.Clock;
import app.time.Clocks;

/** Stand-in for ExoPlayer 2.11.8's SimpleExoPlayer.Builder (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class PlayerBuilder {
    public final Context context;
    public final RenderersFactory renderersFactory;
    public EventDispatcher trackSelector;
    public DefaultLoadControl loadControl;
    // The stand-in has no bandwidth meter.
    public Object bandwidthMeter;
    public AnalyticsCollector analyticsCollector;
    public Clock clock;
    public Looper looper;
    /**
     * ExoPlayer's build() sets this flag and throws if called twice; this stub has no build().
     */
    public boolean built;

    public PlayerBuilder(Context context, RenderersFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
        this.clock = Clocks.DEFAULT;
        this.trackSelector = new EventDispatcher(context, clock);
        this.loadControl = new DefaultLoadControl(new BufferAllocator(), 15000, 50000, 50000, 2500, 5000, -1, true);
        this.analyticsCollector = new AnalyticsCollector();
        Looper current = Looper.myLooper();
        this.looper = current != null ? current : Looper.getMainLooper();
    }
}
