/*
 * Fades a bitmap in on a background thread over durationMillis (1000 ms). Each pass draws the
 * bitmap onto a fresh transparent frame with alpha growing with elapsed time, posts the frame to
 * the UI thread in a TaskDispatcher, then waits about 30 ms. Clearing running ends the loop early
 * and skips the closing DispatchRunnable. In either case the thread clears activity.fadeThread
 * when it ends.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import app.cache.DispatchRunnable;
import app.overlay.TaskDispatcher;
import util.nativestrings.NativeStrings;

@SuppressWarnings("SpellCheckingInspection")
public final class BitmapFadeThread extends Thread {
	public static final int INITIAL_PERCENT = 0;

	public final PlayerActivity activity;
	public final String title;
	public final int durationMillis;
	public final Bitmap bitmap;

	public Bitmap frame;

	public boolean running;
	
	public BitmapFadeThread(final PlayerActivity activity, final Bitmap bitmap, final String title) {
		super();

		this.running = true;
		this.activity=activity;
		setPriority(Thread.MAX_PRIORITY);
		// The thread name is the class's simple name, a string from NativeStrings.decodeInts and a
		// random int.
		setName(BitmapFadeThread.class.getSimpleName() + NativeStrings.getInstance().decodeInts(new int[] { 841490487, 443028992, 503383897, 877267757, 1510801469, 1527318326, 388059156, 2132364348 }) + new Random().nextInt());

		this.bitmap = bitmap;
		this.durationMillis = 1000;
		this.title = title;
	}

	@Override public final void run() {
		int p;
		final long start = System.currentTimeMillis();
		long current;
		Canvas canvas;
		// animate over duration
		do {
			current = System.currentTimeMillis() - start;
			if (current >= durationMillis || !running)
				break;

			// percent complete of animation duration
			p = (int) (current * 100L / durationMillis);

			// create transparent frame
			Bitmap a_bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			canvas = new Canvas(a_bitmap);

			// set canvas and apply bitmap
			Paint paint = new Paint();
			// Percent 0 to 99 scales to alpha 0 to 252. At 500 ms, p is 50 and alpha is 127.
			paint.setAlpha ((int) (p * 2.55));
			canvas.drawBitmap(bitmap, 0, 0, paint);
			activity.runOnUiThread(new TaskDispatcher(16, this, a_bitmap));

			// sleep
			try {
				synchronized (this) {
					// The integer division gives 30 ms, and wait needs this object's monitor,
					// hence the synchronized block.
					wait(1000 / 33);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
			// frame keeps the last frame that was posted.
			frame = a_bitmap;
		} while (true);
		if (running)
			activity.runOnUiThread(new DispatchRunnable(this, 10));
		// The activity's reference is cleared whether the fade finished or was stopped.
		activity.fadeThread = null;
	}
}
