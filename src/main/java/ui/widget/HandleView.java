/*
 * A trim handle that moves the editor's main selection by touch drag or by left and right key
 * presses, tinted with the app's accent colour. Touch down records the finger's raw X and the
 * current start and end in the editor. Each move then places the range at that saved position plus
 * the finger's distance from it, and touch up clears scrolling. Key presses move the start or end
 * by a step that grows while the key is held, and key up resets the step. When the editor has a
 * preview waveform, a drag also maps the new positions through seconds onto the preview window.
 */
package ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.trimmer.screen.detail.DetailActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import listeners.TimelineListener;

import media.audio.sound.wave.data.core.WaveformZoom;

import app.player.ui.TimelineRange;

/**
 * A focusable trim handle. It treats its listener as the DetailActivity and compares itself with
 * startHandle and endHandle to decide what to move.
 */
public class HandleView extends AppCompatImageView {
    /**
     * Cast to DetailActivity wherever it is used. The key and focus handlers skip their work while
     * it is null, but onTouchEvent casts it without a check, so setListener must run before
     * touches arrive.
     */
    public TimelineListener mListener;
    /**
     * Counts key-down events since the last key up and sets the step size.
     */
    public int mVelocity;

    public HandleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(true);
        this.mVelocity = 0;
        this.mListener = null;
        // The tint is read once, here, so NetworkApplication.instance must already exist when the
        // view is inflated.
        setImageTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus schedules an update; losing focus does nothing extra.
        if (gainFocus) {
            TimelineListener timelineListener = this.mListener;
            if (timelineListener != null) {
                ((DetailActivity) timelineListener).scheduleUpdate();
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The step grows while the key is held down
        int step = (int) Math.sqrt(++this.mVelocity / 2 + 1);
        TimelineListener timelineListener = this.mListener;
        if (timelineListener != null) {
            // 21, 22 and 23 are KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT and KEYCODE_DPAD_CENTER.
            if (keyCode == 21) {
                DetailActivity trimmerActivity = (DetailActivity) timelineListener;
                // Stays true while a key is held; onKeyUp sets it back to false.
                trimmerActivity.layoutPending = true;
                if (this == trimmerActivity.startHandle) {
                    TimelineRange mainWindow = trimmerActivity.mainWindow;
                    int oldStart = mainWindow.start;
                    mainWindow.start = trimmerActivity.clampPixels(oldStart - step);
                    TimelineRange range = trimmerActivity.mainWindow;
                    // The end shifts by however far start really moved after clamping (oldStart
                    // minus the new start), so the selection keeps its length. For example, start
                    // 100 to 97 moves end 300 to 297.
                    range.setEnd(trimmerActivity.clampPixels(range.end - (oldStart - range.start)));
                    // This centres the view on the handle. With start 900 and screenWidth 1080,
                    // the target offset is 900 - 540 = 360.
                    trimmerActivity.setTargetOffset(trimmerActivity.mainWindow.start - (trimmerActivity.screenWidth / 2));
                    trimmerActivity.updateViews();
                }
                if (this == trimmerActivity.endHandle) {
                    TimelineRange mainWindow = trimmerActivity.mainWindow;
                    int end = mainWindow.end;
                    int start = mainWindow.start;
                    // With a zero-length selection, pressing left on the end handle carries start
                    // along, so end never falls below start.
                    if (end == start) {
                        mainWindow.start = trimmerActivity.clampPixels(start - step);
                        TimelineRange range = trimmerActivity.mainWindow;
                        range.setEnd(range.start);
                    } else {
                        // Otherwise only the end moves, and max keeps it from crossing start.
                        mainWindow.setEnd(Math.max(start, trimmerActivity.clampPixels(end - step)));
                    }
                    trimmerActivity.setTargetOffset(trimmerActivity.mainWindow.end - (trimmerActivity.screenWidth / 2));
                    trimmerActivity.updateViews();
                }
                // Runs after both handle checks, even when this view is neither handle.
                trimmerActivity.updateViews();
                return true;
            } else if (keyCode == 22) {
                DetailActivity trimmerActivity = (DetailActivity) timelineListener;
                trimmerActivity.layoutPending = true;
                if (this == trimmerActivity.startHandle) {
                    TimelineRange mainWindow = trimmerActivity.mainWindow;
                    int oldStart = mainWindow.start;
                    mainWindow.start = trimmerActivity.clampPixels(oldStart + step);
                    TimelineRange range = trimmerActivity.mainWindow;
                    range.setEnd(trimmerActivity.clampPixels(range.end - (oldStart - range.start)));
                    trimmerActivity.setTargetOffset(trimmerActivity.mainWindow.start - (trimmerActivity.screenWidth / 2));
                    trimmerActivity.updateViews();
                }
                if (this == trimmerActivity.endHandle) {
                    TimelineRange mainWindow = trimmerActivity.mainWindow;
                    int end = mainWindow.end;
                    int start = mainWindow.start;
                    if (end == start) {
                        mainWindow.start = trimmerActivity.clampPixels(start + step);
                        TimelineRange range = trimmerActivity.mainWindow;
                        range.setEnd(range.start);
                    } else {
                        // Moving right cannot cross start, so only clampPixels limits the new end.
                        mainWindow.setEnd(trimmerActivity.clampPixels(end + step));
                    }
                    trimmerActivity.setTargetOffset(trimmerActivity.mainWindow.end - (trimmerActivity.screenWidth / 2));
                    trimmerActivity.updateViews();
                }
                trimmerActivity.updateViews();
                return true;
            } else if (keyCode == 23) {
                // The centre key is consumed with no action, which keeps the default handling from
                // running.
                return true;
            }
        }
        // Other keys, or any key while no listener is set, fall through to the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Any key up resets the step, so the next press starts again at step 1.
        this.mVelocity = 0;
        TimelineListener timelineListener = this.mListener;
        if (timelineListener != null) {
            DetailActivity trimmerActivity = (DetailActivity) timelineListener;
            trimmerActivity.layoutPending = false;
            trimmerActivity.updateViews();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions do nothing but are
        // still consumed.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    DetailActivity trimmerActivity = (DetailActivity) this.mListener;
                    float rawX = motionEvent.getRawX();
                    // scaleFactor holds the raw X from touch down, so each move works from
                    // pendingStart and pendingEnd rather than adding up. Down at X 200 with start
                    // 50, then a move to X 230, gives delta 30 and start 80.
                    float delta = rawX - trimmerActivity.scaleFactor;
                    if (this == trimmerActivity.startHandle) {
                        TimelineRange mainWindow = trimmerActivity.mainWindow;
                        mainWindow.start = trimmerActivity.clampPixels((int) (trimmerActivity.pendingStart + delta));
                        // The end follows start by the same delta. It is not passed through
                        // clampPixels, only checked against maxPos below.
                        trimmerActivity.mainWindow.setEnd((int) (trimmerActivity.pendingEnd + delta));
                        TimelineRange range = trimmerActivity.mainWindow;
                        int end = range.end;
                        int maxPos = range.maxPos;
                        if (end > maxPos) {
                            range.setEnd(maxPos);
                        }
                        WaveformZoom waveformZoom = trimmerActivity.previewWaveform;
                        if (waveformZoom != null) {
                            // The main and preview windows use different pixel scales, so each
                            // position is converted to seconds with waveformView and then to
                            // preview pixels with previewWaveform.
                            trimmerActivity.previewWindow.start = trimmerActivity.clampPixels(waveformZoom.secondsToPixels(trimmerActivity.waveformView.pixelsToSeconds(trimmerActivity.mainWindow.start)));
                            trimmerActivity.previewWindow.setEnd(trimmerActivity.clampPixels(waveformZoom.secondsToPixels(trimmerActivity.waveformView.pixelsToSeconds(trimmerActivity.mainWindow.end))));
                        }
                    } else {
                        trimmerActivity.mainWindow.setEnd((int) (trimmerActivity.pendingEnd + delta));
                        TimelineRange mainWindow = trimmerActivity.mainWindow;
                        int end = mainWindow.end;
                        int start = mainWindow.start;
                        // The end handle cannot be dragged before start.
                        if (end < start) {
                            mainWindow.setEnd(start);
                        }
                        TimelineRange range = trimmerActivity.mainWindow;
                        int currentEnd = range.end;
                        int maxPos = range.maxPos;
                        if (currentEnd > maxPos) {
                            range.setEnd(maxPos);
                        }
                        WaveformZoom waveformZoom = trimmerActivity.previewWaveform;
                        if (waveformZoom != null) {
                            trimmerActivity.previewWindow.setEnd(trimmerActivity.clampPixels(waveformZoom.secondsToPixels(trimmerActivity.waveformView.pixelsToSeconds(trimmerActivity.mainWindow.end))));
                            TimelineRange previewWindow = trimmerActivity.previewWindow;
                            int previewEnd = previewWindow.end;
                            int previewStart = previewWindow.start;
                            // The same rule is applied to the preview window after mapping.
                            if (previewEnd < previewStart) {
                                previewWindow.setEnd(previewStart);
                            }
                        }
                    }
                    if (trimmerActivity.mode == 1) {
                        // In mode 1 the preview sound is resynced on every drag step.
                        trimmerActivity.syncPreviewSound();
                    }
                    trimmerActivity.updateViews();
                }
            } else {
                ((DetailActivity) this.mListener).scrolling = false;
            }
        } else {
            // Taking focus sends later key events to this handle and fires onFocusChanged, which
            // schedules an update.
            requestFocus();
            TimelineListener timelineListener = this.mListener;
            float rawX = motionEvent.getRawX();
            DetailActivity trimmerActivity = (DetailActivity) timelineListener;
            // Stays true until ACTION_UP.
            trimmerActivity.scrolling = true;
            trimmerActivity.scaleFactor = rawX;
            TimelineRange mainWindow = trimmerActivity.mainWindow;
            trimmerActivity.pendingStart = mainWindow.start;
            trimmerActivity.pendingEnd = mainWindow.end;
        }
        // Returning true for every event keeps the rest of the gesture coming to this handle.
        return true;
    }

    public void setListener(TimelineListener timelineListener) {
        this.mListener = timelineListener;
    }
}
