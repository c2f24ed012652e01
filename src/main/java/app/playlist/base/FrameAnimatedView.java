package app.playlist.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.feed.ads.DispatchTask;

/** A view redrawn frame by frame (every 20 ms) while its mode is 1. */
public class FrameAnimatedView extends View {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int frameCountHandler;
    public int mode;

    public FrameAnimatedView(Context context) {
        super(context);
    }

    public FrameAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the frames. */
    public void start() {
        if (mode != 1) {
            mode = 1;
            handler.post(new DispatchTask(this, 17));
        }
    }

    /** Stops after the current frame. */
    public void stop() {
        mode = 0;
    }
}
