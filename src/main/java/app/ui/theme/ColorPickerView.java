/*
 * Draws a colour picker and turns touches into an HSV colour plus alpha. The colour is kept as hue
 * (0 to 360), saturation and value (0 to 1) and alpha (0 to 255). setColor splits an ARGB int into
 * these parts, and getColor rebuilds the int. layoutPanels divides the padded area into panel
 * rectangles whenever the size or the alpha bar's visibility changes. onDraw paints gradients into
 * those rectangles, and onTouchEvent maps a point back to a component, so drawing and touch
 * handling must agree on each mapping.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.ColorChangedListener;

/**
 * Picks a colour: a saturation/value square for the current hue, a hue bar at its right and,
 * when shown, an alpha bar below. Every change made by touch goes to the listener.
 */
public class ColorPickerView extends View {
    /**
     * These mark which panel a gesture began in; a drag keeps editing that panel even after the
     * finger leaves it.
     */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_SAT_VAL = 1;
    private static final int PANEL_HUE = 2;
    private static final int PANEL_ALPHA = 3;

    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Field initializers run in declaration order, so density must stay above these; at density 2
     * a bar is 60 px wide and the gap is 20 px.
     */
    private final float barWidth = 30 * density;
    private final float spacing = 10 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();

    /**
     * Hue 360 is the same red as hue 0, and starting at 360 puts the hue marker at the top of the
     * bar.
     */
    private float hue = 360f;
    private float saturation;
    private float value;
    private int alpha = 0xff;
    private boolean alphaSliderVisible;
    private int touchedPanel = PANEL_NONE;
    private ColorChangedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(ColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The layout has to be redone because a shown alpha bar takes barWidth plus spacing from the
     * bottom of the other two panels.
     */
    public void setAlphaSliderVisible(boolean visible) {
        if (alphaSliderVisible != visible) {
            alphaSliderVisible = visible;
            layoutPanels(getWidth(), getHeight());
            invalidate();
        }
    }

    /**
     * colorToHSV ignores the alpha channel, so alpha is read separately.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPanels(w, h);
    }

    /**
     * For a 300×200 view with no padding, density 1 and the alpha bar shown, the alpha bar spans y
     * 170 to 200. The other panels then end at y 160, the hue bar spans x 270 to 300, and the
     * square spans x 0 to 260.
     */
    private void layoutPanels(int width, int height) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = width - getPaddingRight();
        float bottom = height - getPaddingBottom();
        if (alphaSliderVisible) {
            alphaRect.set(left, bottom - barWidth, right, bottom);
            bottom -= barWidth + spacing;
        } else {
            alphaRect.setEmpty();
        }
        hueRect.set(right - barWidth, top, right, bottom);
        satValRect.set(left, top, right - barWidth - spacing, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout, or when padding leaves no room, the square is empty and nothing
        // is drawn.
        if (satValRect.width() <= 0 || satValRect.height() <= 0) {
            return;
        }
        int pureHue = Color.HSVToColor(new float[]{hue, 1f, 1f});
        // Value runs from white at the top to black at the bottom, and saturation from white at
        // the left to the pure hue at the right. Multiplying the two gives, at each point, the
        // colour of that saturation and value.
        Shader valueShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.left, satValRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturationShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.right, satValRect.top,
                Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(satValRect, paint);

        // Seven stops run from hue 360 down to 0 in steps of 60, top to bottom, which matches the
        // 360 − fraction × 360 mapping in onTouchEvent; null positions space the stops evenly.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom,
                hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);

        if (alphaSliderVisible) {
            int opaque = Color.HSVToColor(new float[]{hue, saturation, value});
            // The gradient runs from the opaque colour at the left to the same RGB with alpha 0 at
            // the right, so alpha falls as x grows.
            paint.setShader(new LinearGradient(alphaRect.left, alphaRect.top, alphaRect.right, alphaRect.top,
                    opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);

        // Markers reverse the touch mapping: saturation 0.5 and value 0.25 in a 260×160 square sit
        // at x 130, y 120.
        float x = satValRect.left + saturation * satValRect.width();
        float y = satValRect.top + (1f - value) * satValRect.height();
        canvas.drawCircle(x, y, 6 * density, markerPaint);
        float hueY = hueRect.top + (360f - hue) / 360f * hueRect.height();
        canvas.drawRect(hueRect.left, hueY - 2 * density, hueRect.right, hueY + 2 * density, markerPaint);
        if (alphaSliderVisible) {
            // Alpha 255 puts the marker at the left edge, and 0 at the right edge.
            float alphaX = alphaRect.left + (0xff - alpha) / 255f * alphaRect.width();
            canvas.drawRect(alphaX - 2 * density, alphaRect.top, alphaX + 2 * density, alphaRect.bottom, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Only a press picks the panel; a press outside every panel is left to View's own
            // handling.
            case MotionEvent.ACTION_DOWN:
                if (satValRect.contains(x, y)) {
                    touchedPanel = PANEL_SAT_VAL;
                } else if (hueRect.contains(x, y)) {
                    touchedPanel = PANEL_HUE;
                } else if (alphaSliderVisible && alphaRect.contains(x, y)) {
                    touchedPanel = PANEL_ALPHA;
                } else {
                    touchedPanel = PANEL_NONE;
                    return super.onTouchEvent(event);
                }
                break;
            // A move falls through to update whichever panel the press chose; the view is redrawn
            // and the listener is told even when no panel was picked.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedPanel = PANEL_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
        if (touchedPanel == PANEL_SAT_VAL) {
            // Clamping holds a drag past the edge at the end value: y 200 on a square from 0 to
            // 160 gives a fraction of 1.25, clamped to 1, so value is 0.
            saturation = clamp((x - satValRect.left) / satValRect.width());
            value = 1f - clamp((y - satValRect.top) / satValRect.height());
        } else if (touchedPanel == PANEL_HUE) {
            hue = 360f - clamp((y - hueRect.top) / hueRect.height()) * 360f;
        } else if (touchedPanel == PANEL_ALPHA) {
            // Alpha is rounded to whole steps: x at 25% of the bar gives 255 − round(63.75) = 191.
            alpha = 0xff - Math.round(clamp((x - alphaRect.left) / alphaRect.width()) * 255f);
        }
        invalidate();
        if (listener != null) {
            listener.colorChanged(getColor());
        }
        return true;
    }

    private static float clamp(float fraction) {
        return Math.max(0f, Math.min(1f, fraction));
    }
}
