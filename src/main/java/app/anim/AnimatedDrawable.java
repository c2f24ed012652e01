package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.color.InterstitialListener;
import app.diskcache.CallbackHolder;

/**
 * An animated drawable made from a hidden asset whose parts the InterstitialListener names. The
 * asset is not decoded here: the drawable is a solid round placeholder whose opacity pulses while
 * the animation runs. Callbacks that want the end of each run are kept in callbacks and hear it
 * through animatorListener, which is added to the state's animator set.
 */
public final class AnimatedDrawable extends Drawable implements Animatable {

    /** What the drawable's copies share: the animator set that plays its animation. */
    public static final class State {
        public final AnimatorSet animatorSet = new AnimatorSet();
        public final InterstitialListener parts;

        public State(InterstitialListener parts) {
            this.parts = parts;
        }
    }

    /** The platform drawable this one forwards to when there is one; none for a placeholder. */
    public Drawable delegate;
    public ArrayList<CallbackHolder> callbacks;
    public Animator.AnimatorListener animatorListener;
    public final State state;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int alpha = 255;
    private float level = 1f;

    public AnimatedDrawable(InterstitialListener parts) {
        this.state = new State(parts);
        this.paint.setColor(Color.LTGRAY);
        ValueAnimator pulse = ValueAnimator.ofFloat(0.4f, 1f, 0.4f);
        pulse.setDuration(900L);
        pulse.addUpdateListener(animation -> {
            level = (Float) animation.getAnimatedValue();
            invalidateSelf();
        });
        this.state.animatorSet.play(pulse);
    }

    public static AnimatedDrawable create(Context context, InterstitialListener parts) {
        return new AnimatedDrawable(parts);
    }

    @Override
    public void draw(Canvas canvas) {
        oval.set(getBounds());
        paint.setAlpha((int) (alpha * level));
        canvas.drawOval(oval, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!state.animatorSet.isStarted()) {
            state.animatorSet.start();
        }
    }

    @Override
    public void stop() {
        state.animatorSet.end();
    }

    @Override
    public boolean isRunning() {
        return state.animatorSet.isRunning();
    }
}
