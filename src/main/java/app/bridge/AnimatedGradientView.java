/*
 * Paints a horizontal gradient behind the player and animates its left colour from the previous
 * background to the current track's background over ANIMATION_TIME milliseconds. startAnimation
 * records the track id, finds the player_controls layout and requests a redraw. From then on each
 * onDraw picks a step from a 50-entry colour table built by fillGradientColors, paints it and
 * calls invalidate until the last step, so the draw loop itself drives the animation. Near the end
 * the controls are recoloured and faded in. startAnimationTime, animationCounter and
 * lastBackgroundColor carry state between frames, and a start time of 0 means no animation is in
 * progress.
 */
package app.bridge;


import com.player.app.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.nh1;

import app.backup.ui.PlayerControlsView;

import app.cache.MediaItem;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;


import util.nativestrings.StringDecoder;

public class AnimatedGradientView extends View {
    /**
     * Duration in milliseconds; onDraw spreads the 50 colour steps over it, so each step lasts 10
     * ms.
     */
    public final static int ANIMATION_TIME = 500;
    // text and buttons start to fade in from 0.8 of the animation
    public float START_TEXT_AND_BUTTON_FADEOUT = 0.8F;

    public String LOG_TAG = getClass().getSimpleName();

    public RelativeLayout player_controls;  // faded in near the end of the animation

    // base colours for gradient
    public int lastBackgroundColor = NetworkApplication.instance.theme.getBackgroundColor(); // the last background color in gradient
    /**
     * Both colours start from the theme, so the first animation fades from the theme background;
     * onDraw then overwrites them with each track's colours.
     */
    public int lastTextColor = NetworkApplication.instance.theme.getTextColor(); // the last text color in gradient

    // color positions in gradient
    public float[] positionsInGradient = new float[]{0.0F, 0.5F, 1.0F};
    /**
     * Reused every frame: entries 0 and 1 hold the animated colour at positions 0 and 0.5, and
     * entry 2 holds the theme primary colour at 1.0.
     */
    public int[] colorsInGradient = new int[3];

    public int[] backgoundColors = new int[50]; // pre-computed colors for the animation steps

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint paint = new Paint(1);
    /**
     * 0 means idle; onDraw sets it on the first animated frame and clears it when the animation
     * ends or the track changes.
     */
    public long startAnimationTime = 0;
    public int animationCounter = 0;

    /**
     * -1 means no animation was requested, and onDraw then only calls super.onDraw.
     */
    public  long animatedTrackId = -1;

    public AnimatedGradientView(Context context) {
        super(context);
    }

    public AnimatedGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Prepare values for view animation.
     * @return array of colors for animation progress
     */
    float[] startRGB = new float[3];
    float[] endRGB = new float[3];
    /**
     * Splits both colours into red, green and blue channels and fills every step with nh1.a
     * applied per channel at ratio i/49, so step 0 has ratio 0 and step 49 has ratio 1; alpha is
     * forced opaque. The same array object is filled in place and returned, and the channel
     * buffers are shared fields, so calls must not overlap.
     */
    public int[] fillGradientColors(int startColor, int endColor) {
        startRGB[0] = (startColor >> 16) & 0xFF;
        startRGB[1] = (startColor >> 8) & 0xFF;
        startRGB[2] = (startColor >> 0) & 0xFF;

        endRGB[0] = (endColor >> 16) & 0xFF;
        endRGB[1] = (endColor >> 8) & 0xFF;
        endRGB[2] = (endColor >> 0) & 0xFF;

        for (int i = 0; i < backgoundColors.length; i++) {
            float ratio = (float)i / (float)(backgoundColors.length - 1);

            int r = (int) nh1.a(endRGB[0], startRGB[0], ratio, startRGB[0] );
            int g = (int) nh1.a(endRGB[1], startRGB[1], ratio, startRGB[1]) ;
            int b = (int) nh1.a(endRGB[2], startRGB[2], ratio, startRGB[2]) ;
            backgoundColors[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return backgoundColors;
    }


    /**
     * Compares against the current item's id, so a current item must be loaded.
     */
    public boolean isTheSameTrack(){
        return animatedTrackId == NetworkApplication.instance.playbackController.getCurrentItem().id;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if ( animatedTrackId != -1 ) {
            MediaItem mediaItem = NetworkApplication.instance.playbackController.getCurrentItem();
            if ( mediaItem == null)
                return;

            // Keeping the colour of the step reached so far makes the next animation start from
            // it.
            if (mediaItem.values == null){
                // item has no colors
                startAnimationTime = 0;
                lastBackgroundColor = backgoundColors[animationCounter];
                return;
            }

            int backgroundColor = NetworkApplication.instance.theme.getBackgroundColor();
            int textColor = NetworkApplication.instance.theme.getTextColor();
            if ( mediaItem.values!= null ) {
                backgroundColor = mediaItem.valueAt(0);
                textColor = mediaItem.valueAt(1);
            }

            // First frame: the table is rebuilt from the previous background to this track's
            // background.
            if (startAnimationTime == 0) {
                animationCounter = 0;
                startAnimationTime = System.currentTimeMillis();
                backgoundColors = fillGradientColors(lastBackgroundColor, backgroundColor);
            } else {
                long timediff = System.currentTimeMillis() - startAnimationTime;
                // A clock that went backwards or shows no elapsed time is treated as 1 ms, which
                // gives step 0.
                if (timediff <= 0) {
                    timediff = 1L;
                }
                // Step index from elapsed time, e.g. 250 ms gives 50 * 250 / 500 = 25; from 490 ms
                // on the result reaches the last step, 49.
                animationCounter = (int)((long)backgoundColors.length * timediff / ANIMATION_TIME);
                if (animationCounter >= backgoundColors.length){
                    animationCounter = backgoundColors.length - 1;
                }
            }

            // Updating these on every frame does not disturb the running animation, because the
            // table is only rebuilt when a new animation starts.
            lastBackgroundColor = backgroundColor;
            lastTextColor = textColor;

            int colorInGradient = backgoundColors[animationCounter];

            colorsInGradient[0] = colorInGradient;
            colorsInGradient[1] = colorInGradient;
            colorsInGradient[2] = NetworkApplication.instance.theme.getPrimaryColor();
            // The gradient spans the display width rather than the view width, and CLAMP extends
            // the edge colours beyond it.
            LinearGradient shader = new LinearGradient(0, 0, NetworkApplication.instance.getResources().getDisplayMetrics().widthPixels, 0, colorsInGradient, positionsInGradient, Shader.TileMode.CLAMP);

            paint.setShader(shader);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

            // With 50 steps and 0.8 this is step 40.
            int START_ANIMATION_INNER_BUTTONS_AFTER = (int)((float) backgoundColors.length * START_TEXT_AND_BUTTON_FADEOUT);

            // Fades the controls in over the last steps, e.g. step 45 gives alpha (45 - 40) / (50
            // - 40) = 0.5.
            if ( player_controls.getAlpha() != 1f && animationCounter >= START_ANIMATION_INNER_BUTTONS_AFTER ){
                // The grandparent must be a PlayerControlsView, or the cast fails.
                if ( player_controls.getAlpha() == 0f){
                    // controls are hidden: set their color once before fading them in
                    ((PlayerControlsView) getParent().getParent()).setColorOfPlayerControls(textColor);
                }
                float alpha = (float)(animationCounter - START_ANIMATION_INNER_BUTTONS_AFTER) / (float)(backgoundColors.length - START_ANIMATION_INNER_BUTTONS_AFTER);
                player_controls.setAlpha(alpha); // fade controls in
            }

            // The last step ends the animation and forces full opacity, since the fade formula
            // stops at 0.9 for step 49.
            if (animationCounter >= backgoundColors.length - 1) {
                startAnimationTime = 0;
                animationCounter = 0;
                player_controls.setAlpha(1f);
            } else {
                // check again that the current track didn't change during animation
                MediaItem currentMediaItem = NetworkApplication.instance.playbackController.getCurrentItem();
                // The next frame is requested only while the same track is current; otherwise the
                // animation stops and its current colour becomes the next start.
                if ( animatedTrackId == currentMediaItem.id) {
                    invalidate();
                } else {
                    startAnimationTime = 0;
                    lastBackgroundColor = backgoundColors[animationCounter];
                }
            }
            animationCounter++;
        }
        super.onDraw(canvas);
    }

    public long getAnimatedTrackId() {
        return animatedTrackId;
    }

    public boolean animationIsRunningNow(){
        return startAnimationTime > 0;
    }

    /**
     * Must run once the view is attached, because the controls are looked up through the parent,
     * which must be a RelativeLayout. postInvalidate may be called off the UI thread and starts
     * the draw loop.
     */
    public void startAnimation(MediaItem mediaItem){
        animatedTrackId = mediaItem.id;
        if ( player_controls == null ) {
            player_controls = (RelativeLayout) ((RelativeLayout) getParent()).findViewById(R.id.player_controls);
        }
        this.postInvalidate();
        AppUtils.logLong(LOG_TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}) + animatedTrackId + StringDecoder.getInstance().decodeInts(new int[]{}) + mediaItem.title + StringDecoder.getInstance().decodeInts(new int[]{}));
    }

}
