/*
 * Runs as a single background thread that drains a priority queue of ImageRequest objects, decodes
 * bitmaps and hands them back to views or handlers. Callers go through resolveRequest first. A hit
 * in the shared ImageCache2 is delivered at once on the main looper, while misses and some kinds
 * are queued for run(). run() picks a decode path by request kind, relies on subclasses for
 * fetchBitmap, decodeFromSource and postProcess, and posts the result to the main thread. A 1x1
 * placeholder bitmap, compared by identity, marks cache entries written by notifyListener.
 */
package app.diskcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;

import app.cache.ImageCache2;

import app.content.AppUtils;


import app.media3.BaseAdActivity;

import app.net.util.IoUtils;

import app.resource.ResourceHelper;

import app.task.DispatchTask;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import config.AppConfig;

import util.nativestrings.NativeStrings;

import app.ui.widget.ItemTypeView;

public abstract class ImageLoader extends Thread {

	public final PriorityBlockingQueue<ImageRequest> requestQueue;
	public final ImageCache2 cache;
	public final Bitmap placeholder;
	/**
	 * The log tag is a decoded prefix followed by the concrete subclass's simple name, so each
	 * loader subclass logs under its own tag.
	 */
	public final String logTag = NativeStrings.getInstance().decodeBytes(new byte[] {}) + this.getClass().getSimpleName();
	public final Resources resources = NetworkApplication.instance.getResources();
	/**
	 * Cache tag used for kind 1 requests in notifyListener and resolveRequest; other kinds use a
	 * tag decoded at each call.
	 */
	public static final String diskCacheTag = NativeStrings.getInstance().decodeBytes(new byte[] {});
	public static final String defaultCacheTag = NativeStrings.getInstance().decodeString("");
	
	/**
	 * Reads a raw resource fully, XOR-decodes it with xorDecode and decodes the result as a
	 * mutable RGB_565 bitmap. Any exception, including requireNonNull failing on a missing
	 * AppConfig instance, is printed and yields null.
	 */
	public static Bitmap loadRawBitmap(int id) {
		NativeStrings.getInstance().decodeString("");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inMutable = true;
		ByteArrayOutputStream bis = new ByteArrayOutputStream();
		
		try {
			InputStream in = NetworkApplication.instance.getResources().openRawResource(id);
			Objects.requireNonNull(AppConfig.getInstance());
			byte[] buffer = new byte[16384];
			int len = 0;
			
			// Copies the stream in 16 KB chunks until read returns -1, so a resource of any size
			// ends up whole in bis.
			while (len != -1) {
				len = in.read(buffer);
				if (len != -1) {
					bis.write(buffer, 0, len);
				}
			}
			
			bis.close();
			byte[] data = bis.toByteArray();
			byte[] k = "".getBytes(StandardCharsets.UTF_8);
			// Passing the size minus 5 as the limit leaves the final five bytes untouched, like
			// the first 26.
			data = xorDecode(data, bis.size() - 5, k);
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			return bmp;
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Fits the longer side to maxSize and scales the shorter side by the same factor. For example,
	 * 1000x500 with maxSize 320 gives ratio 3.125 and a 320x160 result, while a square image
	 * becomes maxSize by maxSize. Scaling is unfiltered.
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, int maxSize) {
		float width = bmp.getWidth();
		float height = bmp.getHeight();
		
		int targetSizeW = maxSize;
		int targetSizeH = maxSize;
		
		if (width > height) {
			float ratio = width / maxSize;
			targetSizeH = (int) (height / ratio);
		} else if (height > width) {
			float ratio = height / maxSize;
			targetSizeW = (int) (width / ratio);
		}
		
		return Bitmap.createScaledBitmap(bmp, targetSizeW, targetSizeH, false);
	}
	
	/**
	 * Builds a screen-wide banner. The image is resized to 300 dp high, keeping its aspect ratio.
	 * Each row of the background is a horizontal gradient between that row's pixels at column 1
	 * and at column width minus 2, and the resized image is drawn centred on top.
	 */
	public final Bitmap stretchEdges(Bitmap original) {
		AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString("") + original);
		if (original == null) {
			return null;
		}
		
		DisplayMetrics metrics = resources.getDisplayMetrics();
		
		long start = System.currentTimeMillis();
		
		float ratio = (float) original.getWidth() / original.getHeight();
		int dstHeight = (int) (300 * metrics.density);
		int dstWidth = (int) (dstHeight * ratio);
		
		original = Bitmap.createScaledBitmap(original, dstWidth, dstHeight, true);
		Bitmap dst = Bitmap.createBitmap(metrics.widthPixels, original.getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(dst);
		Paint paint = new Paint();
		
		int x2 = original.getWidth() - 1;
		
		for(int y = 0; y < original.getHeight(); y++) {
			int c1 = original.getPixel(1, y);
			int c2 = original.getPixel(x2 - 1, y);
			
			float py = y;
			paint.setShader(new LinearGradient(0, py, metrics.widthPixels, py, c1, c2, Shader.TileMode.CLAMP));
			canvas.drawLine(0, py, metrics.widthPixels, py, paint);
		}

		// Centres the image horizontally. For example, at density 2 a 400x300 source becomes
		// 800x600, and on a 1080-pixel screen the offset is 140. A source wider than the screen
		// gets a negative offset and is clipped on both sides.
		int offset = (metrics.widthPixels - dstWidth) / 2;
		Rect destination = new Rect(offset, 0, dstWidth + offset, dstHeight);
		canvas.drawBitmap(original, null, destination, null);
		AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[] {}) + destination);
		return dst;
	}

	/**
	 * Decodes the URI's content and lets the subclass postProcess it, ignoring any failure. Then,
	 * unless the scheme matches the one tested below, it centre-crops the bitmap to fill the
	 * screen width by 300 dp. Returns null when decoding fails.
	 */
	public final Bitmap decodeUriCropped(ImageRequest r) throws FileNotFoundException {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		InputStream stream = NetworkApplication.instance.getContentResolver().openInputStream(r.uri);
		Bitmap in = BitmapFactory.decodeStream(stream);
		IoUtils.closeQuietly(stream);
		
		if (in != null) {
			try {
				postProcess(in, r);
			} catch (Exception ignored) {

			}
		}

		if (in != null && (r.uri.getScheme() == null || !r.uri.getScheme().equals(NativeStrings.getInstance().decodeString(""))))
		{
			int height = (int) (300 * metrics.density);
			int width = metrics.widthPixels; // get device screen width
			
			int inWidth = in.getWidth();
			int inHeight = in.getHeight();
			
			float scaleX = (float) width / inWidth;
			float scaleY = (float) height / inHeight;
			// Taking the larger scale makes the image cover both dimensions, with the excess cut
			// off evenly. For example, at 1080 wide and density 3 (900 high), a 2000x1000 source
			// gives scale 0.9 and a 1800x900 drawing at x -360, trimming 360 pixels per side.
			float scale = Math.max(scaleX, scaleY);
			float targetWidth = inWidth * scale;
			float targetHeight = inHeight * scale;
			float targetX = (width - targetWidth) / 2;
			float targetY = (height - targetHeight) / 2;
			
			RectF r2 = new RectF(targetX, targetY, targetWidth + targetX, targetHeight + targetY);
			Bitmap bitmap = Bitmap.createBitmap(width, height, in.getConfig());
			Canvas c = new Canvas(bitmap);
			c.drawBitmap(in, null, r2, null);
			// The source bitmap is recycled once it is copied, so in this branch callers get only
			// the cropped copy.
			in.recycle();
			return bitmap;
		} else
		{
			return in;
		}
	}
	
	// XORs the bytes after the 26-byte header up to len with the repeating key
	public static byte[] xorDecode(byte[] in, int len, byte[] k) {
		byte[] out = new byte[in.length];
		
		for (int i = 0; i < in.length; i++) {
			// Indices 0 to 25 and everything from len on are copied unchanged. For example, 100
			// bytes with len 95 XOR only indices 26 through 94, and the key index follows the
			// absolute position i.
			if (i > 25 && i < len) {
				out[i] = (byte) (in[i] ^ k[i % k.length]);
			} else {
				out[i] = in[i];
			}
		}
		return out;
	}
	
	/**
	 * Acts only when placeholderMode is set and a callback exists. It stores the placeholder
	 * bitmap in the cache for that item, under the disk-cache tag for kind 1 and another tag
	 * otherwise, so resolveRequest later sees a placeholder hit.
	 */
	public final void notifyListener(ImageRequest r, boolean placeholderMode) {
		if (placeholderMode && r.callback != null) {
			String s = (r.kind == 1) ? diskCacheTag : NativeStrings.getInstance().decodeString("");
			cache.put(r.callback, placeholder, false, s);
		}
	}
	
	public final void resolveRequest(ImageRequest r) {
		// Kinds 5, 7, 10, 13 and 19 bypass the cache and go straight to the queue.
		if (r.kind != 5 && r.kind != 7 && r.kind != 10 && r.kind != 13 && r.kind != 19) {

			Bitmap bm;
			String s = (r.kind == 1) ? diskCacheTag : NativeStrings.getInstance().decodeString("");
			bm = ImageCache2.getInstance().load(r.callback, false, s);

			// A miss re-queues the request. A placeholder hit re-queues only kind 2 and otherwise
			// returns with nothing delivered.
			if (bm == null || bm == placeholder) {
				if (bm == null || r.kind == 2) {
					this.requestQueue.add(r);
				}
				
				return;
			}
			
			if (r.kind == 4) {
				String info = NativeStrings.getInstance().decodeInts(new int[] {}) + bm.getWidth() + NativeStrings.getInstance().decodeBytes(new byte[] {}) + bm.getHeight();
				AppUtils.logLong(logTag, info);
			}
			
			if (r.targetView != null && r.targetView.get() != null) {
				Object viewTag = ((ItemTypeView) r.targetView.get()).getTag(2131363446);
				
				// A negative viewTag skips the recycling check. Otherwise delivery happens only if
				// the view still carries the same tag, so a reused view is not given another
				// item's bitmap.
				if (r.viewTag < 0 || viewTag != null && (Integer) viewTag == r.viewTag) {
					BitmapDrawable bd = new BitmapDrawable(resources, bm);
					WeakReference activityReference = new WeakReference(NetworkApplication.instance.currentActivity);
					
					// Posting happens only while a current activity exists and is not finishing.
					// ThumbnailSetter sets the drawable on the main thread, with mode 0 for an
					// ItemTypeView and 1 for an ImageView.
					if (r.targetView.get() != null && activityReference.get() != null) {
						if (!((BaseAdActivity) activityReference.get()).isFinishing()) {
							new Handler(Looper.getMainLooper()).post(new ThumbnailSetter(r, bd, 0));
						}
					}
				}
			}
			
			if (r.imageView != null && r.imageView.get() != null) {
				Object viewTag = ((ImageView) r.imageView.get()).getTag(2131363446);
				if (r.viewTag < 0 || viewTag != null && (Integer) viewTag == r.viewTag) {
					BitmapDrawable bd = new BitmapDrawable(resources, bm);
					
					WeakReference activityReference = new WeakReference(NetworkApplication.instance.currentActivity);
					
					if (r.imageView.get() != null && activityReference.get() != null) {
						if (!((BaseAdActivity) activityReference.get()).isFinishing()) {
							new Handler(Looper.getMainLooper()).post(new ThumbnailSetter(r, bd, 1));
						}
					}
				}
			}
			
			if (r.handler != null) {
				// Handler targets receive the bitmap as the message object, with the request kind
				// as its what code.
				Message m = r.handler.obtainMessage(r.kind, bm);
				m.sendToTarget();
			}
		} else {
			this.requestQueue.add(r);
		}
		
	}
	
	@Override
	public final void run() {
		final String LOG_TAG = logTag;
		
		// Loops until interrupted; take blocks while the queue is empty.
		while (!this.isInterrupted()) {

			try {
				// The request sits in a one-element array, which is the form DispatchTask and
				// ThumbnailTask receive.
				final ImageRequest[] request = new ImageRequest[1];
				request[0] = this.requestQueue.take();
				Object viewTag = null;
				
				if (request[0].imageView != null && request[0].imageView.get() != null) {
					viewTag = ((ImageView) request[0].imageView.get()).getTag(2131363446);
					// Early skip: when viewTag is positive and the view's tag has since changed,
					// the request is stale. A view with no tag is still served.
					if (request[0].viewTag > 0) {
						if (viewTag != null) {
							int tag = (Integer) viewTag;
							if (tag != request[0].viewTag) {
								continue;
							}
						}
					}
				}
				
				if (request[0].targetView != null && request[0].targetView.get() != null) {
					// When both views are set, the targetView tag replaces the imageView tag for
					// the later check.
					viewTag = ((ItemTypeView) request[0].targetView.get()).getTag(2131363446);
					if (request[0].viewTag > 0) {
						if (viewTag != null) {
							int tag = (Integer) viewTag;
							if (tag != request[0].viewTag) {
								continue;
							}
						}
					}
				}
				
				AppUtils.logLong(LOG_TAG, NativeStrings.getInstance().decodeInts(new int[] {}) + request[0].kind);
				Bitmap in = null;
				boolean useRequiredBitmap = false;
				
				switch (request[0].kind) {
					// For kind 2, a failed fetch falls back to a gradient bitmap. A bitmap over
					// 500,000 bytes is shrunk to a longest side of 50, 150 or 320 pixels for total
					// memory under 550 MB, under 1100 MB, or more. The result always goes to the
					// handler, which must be set.
					case 2 : {
						Bitmap bitmap = fetchBitmap(request[0], request[0].uri);
						if (bitmap == null) {
							in = ResourceHelper.getInstance().createGradientBitmap(request[0].maxSize, 320);
						} else if (bitmap.getByteCount() > 500000) {
							long total = NetworkApplication.instance.totalMemoryMb;
							if (total < 550) {
								in = scaleBitmap(bitmap, 50);
							} else if (total < 1100) {
								in = scaleBitmap(bitmap, 150);
							} else {
								in = scaleBitmap(bitmap, 320);
							}
						} else {
							in = bitmap;
						}
						String bounds = NativeStrings.getInstance().decodeString("") + in.getHeight() + NativeStrings.getInstance().decodeBytes(new byte[] {}) + in.getWidth();
						AppUtils.logLong(LOG_TAG, bounds);
						request[0].handler.obtainMessage(2, in).sendToTarget();
						break;
					}
					case 1 :
					case 3 :
					case 17 :
					// These kinds fetch the bitmap and keep a weak reference to it on the
					// MediaItem; delivery to views follows below.
					case 18 : {
						in = fetchBitmap(request[0], request[0].uri);
						if (request[0].callback != null) {
							request[0].callback.viewRef = new WeakReference(in);
						}
						break;
					}
					default : {
						boolean[] ret = {false, false};
						in = decodeFromSource(request[0], ret);
						// When the subclass sets ret[0], the view delivery below is skipped.
						useRequiredBitmap = ret[0];
						break;
					}
				}
				
				// Second staleness check, which now covers viewTag zero too: a view tag that
				// differs from the request's drops the result.
				if (!useRequiredBitmap) {
					boolean canEnterLoop = true;
					if (viewTag != null) {
						int tag = (Integer) viewTag;
						if (tag != request[0].viewTag) {
							canEnterLoop = false;
						}
					}
					if (request[0].viewTag >= 0 && !canEnterLoop) {
						continue;
					}
					
					BitmapDrawable bd = null;
					if (in != null) {
						bd = new BitmapDrawable(resources, in);
					}
					
					if (bd != null) {
						if ((request[0].imageView != null && request[0].imageView.get() != null)
								|| (request[0].targetView != null && request[0].targetView.get() != null)) {
							// With a decoded bitmap and a live view, DispatchTask applies the
							// drawable on the main thread. With no bitmap, a live ItemTypeView
							// gets a ThumbnailTask instead.
							new Handler(Looper.getMainLooper()).post(new DispatchTask(this, request, bd, 20));
						}
					}
					
					if (bd == null) {
						if (request[0].targetView != null && request[0].targetView.get() != null) {
							new Handler(Looper.getMainLooper()).post(new ThumbnailTask(0, this, request));
						}
					}
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag cleared by take, which ends the loop. Any other
				// exception is logged and the next request is processed.
				this.interrupt();
			} catch (Exception e) {

				AppUtils.logDebugTrace(e);
			}
		}
	}
	
	/**
	 * Subclass hooks: decodeFromSource serves the kinds not listed in the switch, fetchBitmap
	 * serves kinds 1, 2, 3, 17 and 18, and postProcess runs on bitmaps from decodeUriCropped.
	 */
	public abstract Bitmap decodeFromSource(ImageRequest request, boolean[] outFlag) throws FileNotFoundException;
	public abstract Bitmap fetchBitmap(ImageRequest r, Uri uri);
	public abstract void postProcess(Bitmap image, ImageRequest request) throws IOException;
	public ImageLoader() {
		// Queue order comes from the comparator given here, with an initial capacity of 100.
		this.requestQueue = new PriorityBlockingQueue(100,
						new androidx.constraintlayout.motion.widget.e_2(this, 6));
		new SparseArray();
		this.cache = ImageCache2.getInstance();
		// The placeholder is one shared 1x1 bitmap, recognised in resolveRequest by reference
		// rather than by content.
		this.placeholder = Bitmap.createBitmap(resources.getDisplayMetrics(), 1, 1, Bitmap.Config.RGB_565);
		new HashMap();
	}
	
}
