/*
 * Keeps one of several unrelated kinds of state in the same generic fields: size records which
 * constructor built the instance, and that constructor decides what dialog, connection, field and
 * extra hold. The roles are a cached drawable table, a playlist choice, an install referrer
 * client, a tagged logger, an error chain, a looper provider, a detached ad WebView's placement
 * and vector path groups. Most methods cast those fields to the types their own role stored, so
 * calling one on an instance built for another role fails at the cast or on null. Drawables come
 * from resolveDrawable, which caches them and tints them for the theme. loadDrawable, loadBitmap
 * and createGradientBitmap build on it.
 */
package app.resource;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Color;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.content.AppUtils;
import app.content.EntryList;

import app.diskcache.TextBlock;

import app.feed.ads.DispatchTask;

import app.playlist.PlaylistBaseActivity;

import app.media3.CompiledVectorEncoder;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import app.util.Preconditions;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.o30;

import compare.ArrayComparator;

import io.timeout.DrawableLoader;

import diagnostics.WarningLog;

import graphics.VectorGroup;

import handler.LooperHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import referrer.InstallReferrerService;

import vector.VectorInfo;
import vector.VectorPath;
import vector.VectorPathArray;

public class ResourceHelper implements ActionCallback {
	/**
	 * Created on the first getInstance call with kind 0, which gives it the drawable-table layout
	 * of a SparseArray of sources and an LRU of 64 drawables.
	 */
	public static ResourceHelper instance;
	// selects which kind of object this instance represents; see toString
	public int size;
	/**
	 * Holds, by role, the drawable sources, the playlist selection array, a Context, an error
	 * message, a log tag, the HandlerThread or the vector groups.
	 */
	public Object dialog;
	public Object connection;
	public int field;
	public Object extra;

	/**
	 * Looper-provider state used by getLooper: extra is the lock it synchronizes on, dialog the
	 * thread (none yet) and field the count of callers.
	 */
	public ResourceHelper() {
		size = 5;
		dialog = null;
		connection = null;
		field = 0;
		extra = new Object();
	}

	/**
	 * The drawable table: dialog maps each drawable number to its source (an asset, a resource
	 * or compiled vector data), extra caches the drawables made from it.
	 */
	public ResourceHelper(int kind) {
		size = kind;
		dialog = new SparseArray<TextBlock>();
		extra = new LruCache<Integer, Drawable>(64);
	}

	/**
	 * The audio type choice of a playlist: field is the index checked when the list opened,
	 * dialog the one-element array the list writes the chosen index into, connection the tracks.
	 */
	public ResourceHelper(PlaylistBaseActivity activity, int checkedIndex, int[] selection, EntryList items) {
		size = 7;
		extra = activity;
		field = checkedIndex;
		dialog = selection;
		connection = items;
	}

	public static ResourceHelper getInstance() {
		if (instance == null)
			instance = new ResourceHelper(0);
		return instance;
	}
	/**
	 * Draws the kind's icon over a vertical gradient from the primary to the dark primary colour,
	 * size by size pixels. The icon is fetched uncached with MIN_VALUE, so it already carries the
	 * text-colour filter, which is set again before drawing.
	 */
	public static Bitmap createGradientBitmap(int kind, int size) {
		Drawable icon = getInstance().resolveDrawable(toDrawableId(kind), Integer.MIN_VALUE, false);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		LinearGradient shader = null;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		shader = new LinearGradient(0, 0, 0, canvas.getHeight(), NetworkApplication.instance.theme.getPrimaryColor(), NetworkApplication.instance.theme.getPrimaryDarkColor(), Shader.TileMode.MIRROR);
		paint.setShader(shader);
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
		icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		icon.setColorFilter(NetworkApplication.instance.theme.getTextColor(), PorterDuff.Mode.SRC_IN);
		icon.draw(canvas);
		return bitmap;
	}
	/**
	 * The table number of the placeholder icon of an item kind. The table keeps each kind's
	 * placeholder under the kind's own number.
	 */
	public static int toDrawableId(int kind) {
		return kind;
	}
	/** The table number of the icon of an item type. */
	public final int mapItemType(int type) {
		return toDrawableId(type);
	}

	/** The icon of an item type, in the theme's text colour. */
	public final Drawable getTypeDrawable(int type) {
		return loadDrawable(toDrawableId(type));
	}
	/**
	 * field is the lowest priority the tag constructor found loggable, and Log.d is priority 3. A
	 * tag enabled only from INFO up gives field 4, so nothing is printed.
	 */
	public final void logIfEnabled(String format, Object... args) {
		if (field <= 3)
			Log.d((String) dialog, prefixMessage(format, args));
	}
	/**
	 * A BitmapDrawable's own bitmap is returned directly. Other drawables are rendered at their
	 * intrinsic size, or into a 1×1 bitmap when either size is not positive, as for a plain
	 * colour. The drawable comes from the shared cache, so setBounds here changes it for every
	 * other holder too.
	 */
	public final Bitmap loadBitmap(int id) {
		Drawable drawable = loadDrawable(id);
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
			return ((BitmapDrawable) drawable).getBitmap();
		Bitmap bitmap;
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}
		else {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
	public final Drawable loadDrawable(int id) {
		return resolveDrawable(id, NetworkApplication.instance.theme.getTextColor(), true);
	}
	/**
	 * Unlike resolveDrawable, this skips the cache and the asset and resource sources, and treats
	 * any entry it finds as compiled vector data.
	 */
	public final Drawable createDrawable(int id) {
		TextBlock imageEntry = (TextBlock) ((SparseArray) dialog).get(id);
		if (imageEntry == null) {
			return createPlaceholder(id);
		}
		return CompiledVectorEncoder.encodeVectorXml(NetworkApplication.instance, imageEntry.width, imageEntry.height, imageEntry.textSize, imageEntry.lineSpacing, imageEntry.segments);
	}
	/**
	 * The stand-in for a number the drawable table has no source for (nothing in the app fills the
	 * table): the image shipped for the number (res/drawable/icon_N, a shape in a colour of its own
	 * with the word for what the icon does cut out, so the word stays readable under a tint), else
	 * a round shape of 24dp in a colour of its own.
	 */
	public static Drawable createPlaceholder(int drawableId) {
		Resources res = NetworkApplication.instance.getResources();
		// getIdentifier gives 0 when no drawable of that name exists. mutate keeps later tinting
		// from spreading to other drawables loaded from the same resource.
		int image = res.getIdentifier("icon_" + drawableId, "drawable", NetworkApplication.instance.getPackageName());
		if (image != 0)
			return res.getDrawable(image, null).mutate();
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		// The hue steps 37 degrees per number, so id 5 gives 185, and neighbouring numbers get
		// distinct colours.
		shape.setColor(Color.HSVToColor(new float[]{(drawableId * 37) % 360, 0.6f, 0.8f}));
		// Converts 24dp to pixels with rounding; a density of 2.0 gives 48.
		int size = (int) (24 * NetworkApplication.instance.getResources().getDisplayMetrics().density + 0.5f);
		shape.setSize(size, size);
		return shape;
	}
	/**
	 * Each entry is tried in order: an asset path (text) parsed as drawable XML, then a resource
	 * id (index) through DrawableLoader, then the compiled vector fields. A failed asset read or
	 * parse leaves drawable null, and then no tint is applied.
	 */
	public final Drawable resolveDrawable(int drawableId, int tint, boolean cache) {
		// look up the cached drawable first
		Drawable drawable = null;
		// Uncached callers get a fresh drawable each time, so their tint never reaches the cached
		// copy.
		if (cache) {
			drawable = (Drawable) ((LruCache) extra).get(drawableId);
		}
		if (drawable == null) {
			TextBlock imageEntry = (TextBlock) ((SparseArray) dialog).get(drawableId);
			if (imageEntry == null) {
				drawable = createPlaceholder(drawableId);
			} else if (imageEntry.text != null) {
				try {
					byte[] data = AppUtils.readAsset(imageEntry.text, null);
					try {
						drawable = Drawable.createFromXml(NetworkApplication.instance.getResources(), AppUtils.createXmlParser(data));
					} catch (Exception e) {
						AppUtils.logError(e);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (imageEntry.index != 0) {
				drawable = DrawableLoader.getDrawable(NetworkApplication.instance, imageEntry.index);
			} else {
				drawable = CompiledVectorEncoder.encodeVectorXml(NetworkApplication.instance, imageEntry.width, imageEntry.height, imageEntry.textSize, imageEntry.lineSpacing, imageEntry.segments);
			}
			// Stored under its number, so later cached calls skip parsing and building.
			if (cache) {
				((LruCache) extra).put(drawableId, drawable);
			}
		}
		// MIN_VALUE applies the theme filter, MAX_VALUE leaves the drawable untinted
		if (tint != Integer.MIN_VALUE && tint != Integer.MAX_VALUE && drawable != null) {
			// This tints the cached instance itself, so the last tint requested applies to every
			// holder of it.
			AppUtils.tintDrawable(drawable, tint, 2);
		}
		else if (tint == Integer.MIN_VALUE && drawable != null) {
			drawable.setColorFilter(NetworkApplication.instance.theme.getTextColor(), PorterDuff.Mode.SRC_IN);
		}
		return drawable;
	}
	/**
	 * Gives a parser over the entry's XML, from the asset bytes or from the resource through
	 * getAnimation. It returns null for unknown numbers, unreadable assets and vector-only
	 * entries.
	 */
	public final XmlPullParser loadXmlParser(int resourceId) {
		TextBlock imageEntry = (TextBlock) ((SparseArray) dialog).get(resourceId);
		if (imageEntry == null) {
			return null;
		}
		if (imageEntry.text != null) {
			try {
				return AppUtils.createXmlParser(AppUtils.readAsset(imageEntry.text, null));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		if (imageEntry.index != 0) {
			return NetworkApplication.instance.getResources().getAnimation(imageEntry.index);
		}
		return null;
	}
	/**
	 * A choice equal to the index checked when the list opened, or -1 for no choice, needs no
	 * work. Otherwise the loading indicator shows and the follow-up runs off the main thread in a
	 * DispatchTask given this instance.
	 */
	@Override public final void onAction(OverlayDialog dialog, int which) {
		dialog.dismiss();
		if ( field == ((int[]) this.dialog)[0] || ((int[]) this.dialog)[0] == -1) {
			return;
		}
		((PlaylistBaseActivity) extra).showLoadingDefault();
		new Thread(new DispatchTask(this, 19)).start();
	}
	/**
	 * field 3 marks the connection closed, so getInstallReferrer's check for 2 fails afterwards.
	 * extra is cleared after unbinding, so a second call does not unbind again.
	 */
	public final void disconnect() {
		field = 3;
		if (extra != null) {
			Log.isLoggable("InstallReferrerClient", 2);
			((Context)dialog).unbindService((ServiceConnection) extra);
			extra = null;
		}
		connection = null;
	}
	/**
	 * connection holds the bracketed prefix built by the tag constructor, such as "[a,b] ".
	 * Placeholders are filled only when args are given, so a message with a literal % and no args
	 * passes through unchanged.
	 */
	public final String prefixMessage(String format, Object... args) {
		if (args.length > 0)
			format = String.format(Locale.US, format, args);
		return ((String)connection).concat(format);
	}
	public final android.support.v4.media.f_2 getInstallReferrer() throws RemoteException {
		// Connected means field 2, with both the service binder (connection) and the
		// ServiceConnection (extra) present.
		if (!(field == 2 && connection != null && extra != null)) {
			throw new IllegalStateException("Service not connected. Please start a connection "
							+ "before using the service.");
		}
		Bundle extras = new Bundle();
		extras.putString("package_name", ((Context) dialog).getPackageName());

		try {
			return new android.support.v4.media.f_2(((InstallReferrerService) connection).getInstallReferrer(extras));
		} catch (RemoteException e) {
			WarningLog.log("RemoteException getting install referrer information");
			// A failed call drops field to 0, so later calls throw IllegalStateException until a
			// new connection is made.
			field = 0;
			throw e;
		}
	}
	/**
	 * dialog keeps the application context, which outlives any activity passed in.
	 */
	public ResourceHelper(Context c) {
		size = 0;
		field = 0;
		this.dialog = c.getApplicationContext();
	}

	/**
	 * Compares only the group and the path set at index, and a null other counts as different.
	 * Both instances need more than index groups and paths.
	 */
	public final boolean equalsAt(int index, ResourceHelper other) {
		if (other == null) {
			return false;
		}
		if ( !ArrayComparator.areEqual(((VectorGroup[]) dialog)[index], ((VectorGroup[]) other.dialog)[index])
								|| !ArrayComparator.areEqual( ((VectorPathArray) connection).paths[index], ((VectorPathArray) other.connection).paths[index])) {
			return false;
		}
		return true;
	}
	/**
	 * Carries only one level of cause, because the cause's own extra is never read. toJson, by
	 * contrast, recurses down the whole chain.
	 */
	public final zze toResponse() {
		ResourceHelper errorResourceHelper = (ResourceHelper) extra;
		zze cause =  errorResourceHelper == null ? null : new zze(errorResourceHelper.field, (String) errorResourceHelper.dialog, (String) errorResourceHelper.connection, null, null);
		return new zze( field, (String) dialog, (String) connection, cause, null);
	}

	/**
	 * Starts one shared HandlerThread and counts its users. The first caller starts it and wraps
	 * its looper in a LooperHandler. A caller arriving at count 0 while the thread still exists
	 * wakes the threads waiting on extra instead of starting another. Each call raises field by
	 * one.
	 */
	public final Looper getLooper() {
		synchronized (extra) {
			if (field == 0) {
				if (dialog == null) {
					Logger.debug("Starting the looper thread.");
					HandlerThread thread = new HandlerThread("LooperProvider");
					dialog = thread;
					thread.start();
					connection = new LooperHandler(((HandlerThread) dialog).getLooper());
					Logger.debug("Looper thread started.");
				} else {
					Logger.debug("Resuming the looper thread");
					extra.notifyAll();
				}
			} else {
				Preconditions.checkNotNull((HandlerThread) dialog, "Invalid state: handlerThread should already been initialized.");
			}
			field++;
			return ((HandlerThread) dialog).getLooper();
		}
	}

	public ResourceHelper(int errorCode, String message, String a2, ResourceHelper resourceHelper) {
		this.field = errorCode;
		this.dialog = message;
		this.connection = a2;
		this.extra = resourceHelper;
		this.size = 3;
	}
	/**
	 * Recurses through extra, so a chain of causes becomes nested "Cause" objects. The innermost
	 * holds the string "null", not JSON null.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jSONObject = new JSONObject();
		jSONObject.put("Code", this.field);
		jSONObject.put("Message", (String) this.dialog);
		jSONObject.put("Domain", (String) this.connection);
		ResourceHelper resourceHelper = (ResourceHelper)this.extra;
		if (resourceHelper == null) {
			jSONObject.put("Cause", "null");
		} else {
			jSONObject.put("Cause", resourceHelper.toJson());
		}
		return jSONObject;
	}
	@Override
	public String toString() {
		// Only the error role (size 3) has text of its own: its JSON indented by 2 spaces.
		switch(this.size) {
			case 3: {
				try {
					return this.toJson().toString(2);
				}catch (JSONException ignored) {
					return "Error forming toString output.";
				}
			}
			default: {
				break;
			}
		}
		return super.toString();
	}

	public ResourceHelper(int i, String message, String a2) {
		this(i, message, a2, null);
		this.size = 3;
	}

	/**
	 * Detaches the WebView from its parent and keeps the parent (extra), its position (field) and
	 * layout params (connection), so it can be put back in the same place.
	 */
	public ResourceHelper(lu adWebView) throws com.google.android.gms.ads.internal.overlay.e_2 {
		this.size = 4;
		ViewGroup.LayoutParams layoutParams = adWebView.getLayoutParams();
		this.connection = layoutParams;
		ViewParent parent = adWebView.getParent();
		this.dialog = adWebView.zzE();
		if (parent != null && (parent instanceof ViewGroup)) {
			ViewGroup viewGroup = (ViewGroup)parent;
			this.extra = viewGroup;
			this.field = viewGroup.indexOfChild(adWebView.zzF());
			((ViewGroup)this.extra).removeView(adWebView.zzF());
			adWebView.zzaq(true);
			return;
		}
		throw new com.google.android.gms.ads.internal.overlay.e_2("Could not get the parent of the WebView for an overlay.");
	}

	/**
	 * Parts {"a","b"} give the prefix "[a,b] ", and no parts give "".
	 */
	public ResourceHelper(String tag, String[] parts) {
		this.size = 6;
		String prefix = "";
		if (parts.length != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append('[');
			int length = parts.length;
			int i = 0;
			while (i < length) {
				String part = parts[i];
				if (sb.length() > 1) {
					sb.append(",");
				}
				sb.append(part);
				i++;
			}
			sb.append("] ");
			prefix = sb.toString();
		}
		this.connection = prefix;
		this.dialog = tag;
		this.extra = new o30(tag);
		// lowest log priority enabled for this tag
		int priority = 2;
		// Checks VERBOSE (2) through ASSERT (7). If none is loggable the loop ends at 8, which
		// silences logIfEnabled.
		while (priority <= 7 && !Log.isLoggable((String) this.dialog, priority)) {
			priority++;
		}
		this.field = priority;
	}

	public ResourceHelper(VectorGroup[] groups, VectorPath[] paths, VectorInfo info) {
		this.size = 2;
		this.dialog = groups;
		this.connection = new VectorPathArray(paths);
		this.extra = info;
		// field is the number of groups.
		this.field = groups.length;
	}

	public ResourceHelper(int i, String str, ArrayList list, byte[] bArr) {
		this.size = 1;
		this.field = i;
		this.dialog = str;
		// A null list becomes an empty list; otherwise this is a read-only view, so later changes
		// to list still show through it.
		this.connection = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
		this.extra = bArr;
	}

}
