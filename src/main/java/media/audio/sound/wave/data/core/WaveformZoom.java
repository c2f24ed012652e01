package media.audio.sound.wave.data.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ads.banner.controller.AudioWaveform;
import app.player.ui.TimelineRange;
import app.theme.ThemeColor;

/**
 * The trimmer's waveform. At zoom level 0 the whole sound is as wide as the screen; each level
 * doubles the width, up to the resolution of the sound's cached waveform. Positions are pixels
 * of the current level; the selection (start, end), the scroll offset and the playback position
 * are drawn over the waveform.
 */
public class WaveformZoom extends View {
    /** The cached waveform holds ten values per screen pixel, so three doublings stay within it. */
    public static final int ZOOM_LEVELS = 4;

    public AudioWaveform soundData;
    public TimelineRange listener;
    public int[] heights;
    public int zoomLevel;
    public int baseWidth;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    public int playbackPos = -1;
    public boolean mainView;
    public boolean initialized;
    public float density = 1.0f;

    public final Paint selectedPaint = new Paint();
    public final Paint unselectedPaint = new Paint();
    public final Paint overlayPaint = new Paint();
    public final Paint playbackPaint = new Paint();

    public WaveformZoom(Context context) {
        super(context);
        init();
    }

    public WaveformZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveformZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(false);
        selectedPaint.setAntiAlias(false);
        selectedPaint.setColor(ThemeColor.WAVEFORM_SELECTED.getColor());
        unselectedPaint.setAntiAlias(false);
        unselectedPaint.setColor(ThemeColor.WAVEFORM_UNSELECTED.getColor());
        overlayPaint.setColor(ThemeColor.WAVEFORM_UNSELECTED_BKGND_OVERLAY.getColor());
        playbackPaint.setAntiAlias(false);
        playbackPaint.setColor(ThemeColor.COLOR_ACCENT.getColor());
    }

    public void setListener(TimelineRange listener) {
        this.listener = listener;
    }

    public void setIsMainView(boolean mainView) {
        this.mainView = mainView;
    }

    /** The preview draws its selection in the preview colour. */
    public void setPreviewPaintColor() {
        selectedPaint.setColor(ThemeColor.WAVEFORM_SELECTED_PREVIEW.getColor());
    }

    /**
     * Shows the sound; start and end, when not -1, are the selection to show (the part of the
     * main waveform a preview stands for).
     */
    public void setSoundData(AudioWaveform soundData, int start, int end) {
        this.soundData = soundData;
        this.zoomLevel = 0;
        this.offset = 0;
        if (start >= 0 && end >= start) {
            this.selectionStart = start;
            this.selectionEnd = end;
        }
        this.heights = null;
        this.initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Computes the drawn heights for the current zoom level. */
    public void recomputeHeights(float density) {
        this.density = density;
        int[] cached = cachedWaveform();
        if (cached == null || cached.length == 0) {
            heights = new int[0];
            baseWidth = 0;
            initialized = false;
            return;
        }
        baseWidth = Math.max(1, cached.length / 10);
        int width = maxPos();
        int[] levelHeights = new int[width];
        for (int i = 0; i < width; i++) {
            int from = (int) ((long) i * cached.length / width);
            int to = Math.max(from + 1, (int) ((long) (i + 1) * cached.length / width));
            int peak = 0;
            for (int j = from; j < to && j < cached.length; j++) {
                if (cached[j] > peak) {
                    peak = cached[j];
                }
            }
            levelHeights[i] = peak;
        }
        heights = levelHeights;
        initialized = true;
    }

    private int[] cachedWaveform() {
        if (soundData == null) {
            return null;
        }
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? soundData.landscapeWaveform : soundData.portraitWaveform;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** The width in pixels of the whole sound at the current zoom level. */
    public int maxPos() {
        return baseWidth << zoomLevel;
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    public boolean canZoomIn() {
        return zoomLevel < ZOOM_LEVELS - 1;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    /** Doubles the scale; the selection follows and the middle of the view stays in place. */
    public void zoomIn() {
        if (!canZoomIn()) {
            return;
        }
        int half = getViewWidth() / 2;
        int center = offset + half;
        zoomLevel++;
        selectionStart *= 2;
        selectionEnd *= 2;
        offset = Math.max(0, center * 2 - half);
        recomputeHeights(density);
        invalidate();
    }

    /** Halves the scale; the selection follows and the middle of the view stays in place. */
    public void zoomOut() {
        if (!canZoomOut()) {
            return;
        }
        int half = getViewWidth() / 2;
        int center = offset + half;
        zoomLevel--;
        selectionStart /= 2;
        selectionEnd /= 2;
        offset = Math.max(0, center / 2 - half);
        recomputeHeights(density);
        invalidate();
    }

    private int getViewWidth() {
        int width = getMeasuredWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    private double durationSeconds() {
        if (soundData == null || soundData.sampleRate <= 0) {
            return 0;
        }
        return (double) soundData.sampleCount / soundData.sampleRate;
    }

    private double pixelsPerSecond() {
        double duration = durationSeconds();
        return duration > 0 ? maxPos() / duration : 0;
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        double pps = pixelsPerSecond();
        return pps > 0 ? pixels / pps : 0;
    }

    public int millisecsToPixels(int millis) {
        return (int) (millis * pixelsPerSecond() / 1000.0 + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        double pps = pixelsPerSecond();
        return pps > 0 ? (int) (pixels * 1000.0 / pps + 0.5) : 0;
    }

    public void setParameters(int start, int end, int offset) {
        this.selectionStart = start;
        this.selectionEnd = end;
        this.offset = offset;
    }

    public void setPlayback(int position) {
        this.playbackPos = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] drawn = heights;
        if (drawn == null || drawn.length == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int centerY = height / 2;
        // The cached values are square roots of 16-bit sample peaks, so at most about 181.
        float scale = (height / 2f) / 182f;
        for (int x = 0; x < width; x++) {
            int position = offset + x;
            if (position < 0 || position >= drawn.length) {
                continue;
            }
            boolean selected = position >= selectionStart && position < selectionEnd;
            if (!selected) {
                canvas.drawLine(x, 0, x, height, overlayPaint);
            }
            float half = drawn[position] * scale;
            canvas.drawLine(x, centerY - half, x, centerY + 1 + half, selected ? selectedPaint : unselectedPaint);
            if (position == playbackPos) {
                canvas.drawLine(x, 0, x, height, playbackPaint);
            }
        }
    }
}
