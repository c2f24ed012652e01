/*
 * Describes one image load for ImageLoader. It holds the target (an ImageView or ItemTypeView kept
 * weakly, or a Handler), the MediaItem it belongs to, a size, a kind code that picks the load
 * path, an optional URI and a view tag for recycling checks. Every field except kind and logTag
 * stays public and mutable after construction.
 */
package app.diskcache;

import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.cache.MediaItem;

import util.nativestrings.NativeStrings;

import app.ui.widget.ItemTypeView;

public final class ImageRequest {

	/**
	 * Weak references, so a queued request does not keep its view from being garbage collected.
	 */
	public WeakReference imageView, targetView;
	public Handler handler;
	public MediaItem callback;
	/**
	 * A viewTag of -1 lets ImageLoader deliver without comparing view tags.
	 */
	public int maxSize = -1, viewTag = -1;
	public final int kind;
	public Uri uri = null;
	public final String logTag = NativeStrings.getInstance().decodeInts(new int[] {});
	
	@Override
	public String toString() {
		return android.support.v4.media.d_2.k(new StringBuilder().append(NativeStrings.getInstance().decodeBytes(new byte[] {})).append(NativeStrings.getInstance().decodeString("")).append(imageView).append(NativeStrings.getInstance().decodeInts(new int[] {})).append(uri).append(NativeStrings.getInstance().decodeInts(new int[] {})).append(handler).append(NativeStrings.getInstance().decodeString("")).append(callback).append(NativeStrings.getInstance().decodeInts(new int[] {})).append(maxSize).append(NativeStrings.getInstance().decodeInts(new int[] {})).append(kind).append(NativeStrings.getInstance().decodeString("")).append(viewTag).append(NativeStrings.getInstance().decodeInts(new int[] {})), logTag, "'}");
	}

	public ImageRequest(ImageView iv, MediaItem cb, int bmMaxSize, int kind, Uri u) {
		this.imageView = new WeakReference(iv);
		this.callback = cb;
		this.maxSize = bmMaxSize;
		this.kind = kind;
		this.uri = u;
	}

	/**
	 * Takes maxSize from cb.type, so cb must not be null.
	 */
	public ImageRequest(ImageView iv, MediaItem cb, int kind) {
		this(iv, cb, cb.type, kind, null);
	}

	public ImageRequest(ItemTypeView v, MediaItem cb, int kind) {
		this(v, cb, cb.type, kind, null);
	}

	public ImageRequest(ItemTypeView v, MediaItem cb, int bmMaxSize, int kind, Uri u) {
		this.targetView = new WeakReference(v);
		this.callback = cb;
		this.maxSize = bmMaxSize;
		this.kind = kind;
		this.uri = u;
	}

	public ImageRequest(Uri uri, Handler handler, MediaItem cb, int maxSize, int kind) {
		this.uri = uri;
		this.handler = handler;
		this.kind = kind;
		this.callback = cb;
		this.maxSize = maxSize;
	}

	/**
	 * Fixes kind 19, which resolveRequest always queues, with maxSize -2.
	 */
	public ImageRequest(Uri uri, MediaItem cb) {
		this.uri = uri;
		this.kind = 19;
		this.callback = cb;
		this.maxSize = -2;
	}

	/**
	 * Handler-only request of kind 11 that carries w as maxSize; it has no URI or callback.
	 */
	public ImageRequest(Handler h, int w) {
		this.kind = 11;
		this.handler = h;
		this.maxSize = w;
	}
}
