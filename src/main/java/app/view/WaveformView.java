/*
 * Draws an audio waveform as a polyline of ARRAY_LENGTH points built from a short sample array.
 * drawArray averages the samples into x/y pairs in adaptedArrayToDraw and scales them around the
 * vertical center. It then posts an invalidate, and onDraw joins consecutive pairs with lines,
 * adding edge ramps when edgeShift is positive. onSizeChanged must run before drawing gives useful
 * output, because it sets halfImageHeight, horizontalStep and the stroke width. animateFinish
 * flattens the wave on a background thread and shares the arrays and paint with drawing under the
 * view's monitor.
 */
package app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import com.google.android.gms.internal.ads.nh1;

import app.content.AppUtils;

import java.util.Arrays;

import util.nativestrings.NativeStrings;

public class WaveformView extends View {

	public final String	LOG_TAG					= NativeStrings.getInstance().decodeInts(new int[]{});
	/**
	 * Interleaved pairs: even indices hold x and odd indices hold y. The array is sized
	 * ARRAY_LENGTH*2 when it is first allocated.
	 */
	public float[]	adaptedArrayToDraw;
	public int 		ARRAY_LENGTH 				= 100;
	public int 		MARGIN_TOP 					= 0;

	public float 	horizontalStep = 0,
					edgeShift = 0,
					imageHeight = 0,
					imageWidth = 0,
					halfImageHeight = 0;

	public int 		paintStrokeWidth			= 0;

	/**
	 * maxValue only grows inside drawArray, so heightKoeff scales against the largest average seen
	 * so far.
	 */
	public float 	maxValue 					= 0,
					heightKoeff					= 1.0f;

	public boolean 	backroundAlreadyRemoved 	= false;
	public short[] 	lastDrawnArray 				= null;
	public boolean 	redrawRequired 				= false;

	public Paint paint;

	public WaveformView(Context context) {
		super(context);
		init();
	}

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public float getMaxValue(){
		return maxValue;
	}

	public void requireRedraw(){
		// A replay is flagged only when something was drawn before. onSizeChanged consumes the
		// flag.
		redrawRequired = (lastDrawnArray != null);
	}

	/**
	 * Only arrays allocated later pick up the new length. An existing adaptedArrayToDraw keeps its
	 * size, and horizontalStep changes only in onSizeChanged.
	 */
	public void setArrayLength(int newLength) {
		this.ARRAY_LENGTH = newLength;
	}

	public void animateFinish(final long duration, final Activity activity, final Runnable callbackWhenDone) {
		// With nothing drawn, the callback still runs on the UI thread right away.
		if (adaptedArrayToDraw == null) {
			if (callbackWhenDone != null) {
				activity.runOnUiThread(callbackWhenDone);
			}
		} else {
			// Flattens the wave toward the center line over the given duration
			Thread animationThread = new Thread(new Runnable() {
	
				@Override
				public void run() {
					try {
						final long start = System.currentTimeMillis();
						Rect surfaceVisibleRect = new Rect();
						getLocalVisibleRect(surfaceVisibleRect);
						// Copy of the starting heights. Each frame is recomputed from these values
						// rather than from the values already shrunk.
						final float[] inputArray = Arrays.copyOf(adaptedArrayToDraw, adaptedArrayToDraw.length);
	
						do {
							long realtime = System.currentTimeMillis() - start;
	
							float koeff;
	
							if (realtime < duration) {
								// koeff falls linearly from 1 to 0. Example with duration 400: at
								// 100 ms koeff is 0.75, and at 400 ms or later it is 0.
								koeff = (duration - realtime) / ((float) duration);
							} else {
								koeff = 0;
							}
	
							if (realtime > duration) {
								realtime = duration;
							}
	
							synchronized (WaveformView.this) {
								// Only the odd indices, the y values, change. The x positions stay
								// fixed.
								for (int i = 1; i < adaptedArrayToDraw.length; i += 2) {
									adaptedArrayToDraw[i] 	= nh1.a(halfImageHeight, inputArray[i], koeff, halfImageHeight);
								}
	
								// The 0.01 offset keeps the width above zero at koeff 0, because a
								// width of zero makes Paint draw a hairline.
								paint.setStrokeWidth(paintStrokeWidth * koeff + 0.01f);
							}
	
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									invalidateView();
								}
							});
	
							// The loop breaks after the invalidate is posted, so the final frame
							// with koeff 0 is still shown.
							if (realtime >= duration) {
								break;
							}
	
							synchronized (WaveformView.this) {
								try {
									// wait releases the monitor for about 20 ms, which lets
									// drawArray and onDraw run. An interruption is ignored.
									WaveformView.this.wait(20);
								} catch (Exception e) {
								}
							}
						} while (true);
	
						synchronized (WaveformView.this) {
							paint.setStrokeWidth(1.0f);
							// An array shorter than two samples makes drawArray clear
							// adaptedArrayToDraw and reset backroundAlreadyRemoved.
							drawArray(new short[]{});
						}
					} catch (Exception err) {
						err.printStackTrace();
					}
					// Reached even if the animation threw, so the callback still runs.
					if (callbackWhenDone != null) {
						activity.runOnUiThread(callbackWhenDone);
					}
				}
			});
			
			animationThread.setPriority(Thread.MIN_PRIORITY);
			animationThread.setName(NativeStrings.getInstance().decodeInts(new int[]{}));
			animationThread.start();
		}
	}

	private void invalidateView(){
		this.invalidate();
	}

	public synchronized void drawArray(short[] arrayToDraw){
		// A null argument replays the last array, as onSizeChanged does after a resize.
		if (arrayToDraw == null){
			arrayToDraw = lastDrawnArray;
			if (arrayToDraw == null)
				return;
		} else {
			lastDrawnArray = arrayToDraw;
			// Arrays shorter than two samples clear the wave and re-arm background removal for the
			// next real draw.
			if (arrayToDraw.length < 2){
				adaptedArrayToDraw = null;
				backroundAlreadyRemoved  = false;
				postInvalidate();
				return;
			}
		}

		if (adaptedArrayToDraw == null)
			adaptedArrayToDraw = new float[ARRAY_LENGTH*2];

		// The background is removed only once, on the first draw that has points.
		if (!backroundAlreadyRemoved){
			setBackground(null);
			backroundAlreadyRemoved = true;
		}

		// Each point is the average of mergeCount consecutive samples
		final int mergeCount = arrayToDraw.length / ARRAY_LENGTH;
		int adaptedArrPos = 0;
		int sum = 0;
		int mergeCurrentPos = 0;

		// Fewer samples than ARRAY_LENGTH gives a mergeCount of 0. Returning here avoids a modulo
		// by zero and leaves the previous points in place.
		if (mergeCount == 0)
			return;

		for (int i = 0; i < arrayToDraw.length; i++) {
			sum 								+= arrayToDraw[i];
			if ((i + 1) % mergeCount == 0) {
				// sum / mergeCount is integer division done before the conversion to float.
				// Example: samples 3 and 4 with mergeCount 2 give 3.0.
				float average 						 = sum / mergeCount;
				// x is horizontalStep times the point index, plus edgeShift. Example: width 500
				// and ARRAY_LENGTH 100 give a step of 5, so the third point is at x = 10 +
				// edgeShift.
				adaptedArrayToDraw[adaptedArrPos] 	 = horizontalStep * mergeCurrentPos + edgeShift;

				adaptedArrayToDraw[ adaptedArrPos+1] = average;

				mergeCurrentPos++;
				float abs 							 = Math.abs(average);
				if (abs > maxValue)
					maxValue 						 = abs;
				adaptedArrPos 						+= 2;
				sum 								 = 0;
			}
			// The loop stops once all pairs are filled, so samples beyond mergeCount*ARRAY_LENGTH
			// are ignored.
			if (adaptedArrPos >= adaptedArrayToDraw.length) {
				break;
			}
		}

		// Example: halfImageHeight 50 and maxValue 200 give heightKoeff 0.25, so an average of
		// -200 maps to y 0 and an average of 200 maps to y 100.
		heightKoeff = maxValue>halfImageHeight? halfImageHeight/maxValue : 1;
		
		for (int i = 1; i < adaptedArrayToDraw.length; i+=2) {
			adaptedArrayToDraw[i] 				 	 = halfImageHeight + ((adaptedArrayToDraw[i])) * heightKoeff;
		}

		postInvalidate();
	}

	public void setStrokeKoeff(float koeff){
		paint.setStrokeWidth(paintStrokeWidth * koeff);
	}
	
	public void setWaveColor(int color) {
		paint.setColor(color);
	}

	public void init() {
		paint = new Paint();
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
	    paint.setColor(NetworkApplication.instance.theme.getAccentColor());
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adaptedArrayToDraw == null)
			return;

		// The loop stops at length-2 so that i+3 stays in range. Each line joins one point to the
		// next.
		for (int i = 0; i < adaptedArrayToDraw.length - 2; i += 2) {
			canvas.drawLine(adaptedArrayToDraw[i], adaptedArrayToDraw[i + 1], adaptedArrayToDraw[i + 2], adaptedArrayToDraw[i + 3], paint);
		}

		// Ramps joining the center line to the first and last points
		if (edgeShift > 0) {
			canvas.drawLine(0,
							halfImageHeight,
							edgeShift / 3,
							halfImageHeight,
							paint);
			// The middle of the ramp sits halfway between the center line and the first point's
			// height.
			canvas.drawLine(edgeShift / 3,
							halfImageHeight,
							edgeShift / 3 * 2,
							(halfImageHeight + adaptedArrayToDraw[1]) /2,
							paint);
			canvas.drawLine(edgeShift / 3 * 2,
							(halfImageHeight + adaptedArrayToDraw[1]) / 2,
							edgeShift,
							adaptedArrayToDraw[1],
							paint);

			canvas.drawLine(adaptedArrayToDraw[adaptedArrayToDraw.length-2],
							adaptedArrayToDraw[adaptedArrayToDraw.length-1],

							imageWidth - edgeShift/3*2,
							(adaptedArrayToDraw[adaptedArrayToDraw.length-1] + halfImageHeight)/2,
							paint);

			canvas.drawLine(imageWidth - edgeShift/3*2,
							(adaptedArrayToDraw[adaptedArrayToDraw.length-1] + halfImageHeight) / 2,
							imageWidth - edgeShift/3,
							halfImageHeight,
							paint);

			canvas.drawLine(imageWidth - edgeShift/3,
							halfImageHeight,
							imageWidth,
							halfImageHeight,
							paint);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		imageWidth 		= w;
		imageHeight 	= h;
		AppUtils.logLong(LOG_TAG, NativeStrings.getInstance().decodeInts(new int[]{}) + imageWidth + NativeStrings.getInstance().decodeInts(new int[]{}) + imageHeight);

		halfImageHeight = (float)imageHeight / 2;
		// edgeShift is reset to 0 on every resize, so setEdgeShifth has to be called again
		// afterwards to get edge ramps.
		edgeShift 		= 0;

		// Example: width 500 with ARRAY_LENGTH 100 gives a step of 5. The stroke width is
		// height/40 truncated, so a height of 120 gives 3.
		horizontalStep  = (imageWidth) / ((float)ARRAY_LENGTH);
		paintStrokeWidth= (int)(imageHeight / 40f);
		paint.setStrokeWidth(paintStrokeWidth);

		MARGIN_TOP 		= (int) (halfImageHeight + paintStrokeWidth/3);

		// Replays lastDrawnArray once at the new size when requireRedraw has asked for it.
		if (redrawRequired){
			drawArray(null);
			redrawRequired = false;
		}
	}

	public void setEdgeShifth(float v) {
		this.edgeShift 	= v;
	}
}
