package app.content;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.MediaItem;
import app.documents.DocumentFile;
import app.media2.UriHelper;
import app.media3.DownloadNotifier;

import notifications.NotificationBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the whole program: logging, storage model checks, media Uris, layout
 * inflation by resource name, spans and small drawables.
 */
public final class AppUtils {
    // Longest message that logcat prints in one line
    public static final int LOG_CHUNK = 4000;

    // Name keys to hash keys for artists and albums, filled while tracks are read
    public static final HashMap cache = new HashMap();
    // Tree Uris of storage volumes granted through the document picker
    public static final HashMap registry = new HashMap();
    // Asset folder read at start-up; set by the Application
    public static String assetDir;

    private AppUtils() {
    }

    // ---- logging -------------------------------------------------------------------------

    /** Logs a message of any length, split over several lines where logcat would cut it. */
    public static void logLong(String tag, String message) {
        if (message == null) {
            Log.d(tag, String.valueOf((Object) null));
            return;
        }
        for (int start = 0; start < message.length(); start += LOG_CHUNK) {
            Log.d(tag, message.substring(start, Math.min(message.length(), start + LOG_CHUNK)));
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /** Level -1 is an error, 0 a warning and any other value information. */
    public static void logError(int level, String tag, String message) {
        if (level < 0) {
            Log.e(tag, String.valueOf(message));
        } else if (level == 0) {
            Log.w(tag, String.valueOf(message));
        } else {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void logError(Throwable throwable) {
        Log.e(NetworkApplication.TAG, describeError(throwable), throwable);
    }

    public static void logDebugTrace(Throwable throwable) {
        Log.d(NetworkApplication.TAG, stackTraceToString(throwable));
    }

    public static void logException(Throwable throwable) {
        Log.e(NetworkApplication.TAG, stackTraceToString(throwable));
    }

    public static void reportError(Throwable throwable) {
        logException(throwable);
    }

    public static void reportException(Throwable throwable) {
        logException(throwable);
    }

    /** Logs the message under the name of the component that reports it. */
    public static void report(Context context, String message) {
        Log.w(context.getClass().getSimpleName(), String.valueOf(message));
    }

    public static String describeError(Throwable throwable) {
        return String.valueOf(throwable);
    }

    public static String stackTraceToString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ---- platform and storage checks ------------------------------------------------------

    /** True when the app sees shared storage through MediaStore and the document picker only. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Files are deleted and written through the content resolver under scoped storage. */
    public static boolean useContentResolver() {
        return isScopedStorage();
    }

    /** Tracks are handed to other components as content Uris from Android 10 on. */
    public static boolean supportsUri() {
        return isQOrLater();
    }

    /** Under scoped storage the app's own folders on shared storage are not created. */
    public static boolean skipDirectoryCreation() {
        return isScopedStorage();
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            NetworkApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /** The folder that holds the file, or the folder itself, must be writable. */
    public static boolean canWriteToPath(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.isDirectory() ? file : file.getParentFile();
        return dir != null && dir.canWrite();
    }

    // ---- media Uris ----------------------------------------------------------------------

    public static Uri getTrackUriById(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    public static Uri getContentUri(long id) {
        return getTrackUriById(id);
    }

    public static Uri getContentUri(MediaItem item) {
        return getTrackUriById(item.id);
    }

    /** The file Uri of the track's path, for storage models that read files directly. */
    public static Uri getTrackUri(MediaItem track) {
        return Uri.fromFile(new File(track.path));
    }

    /** Each path becomes the content Uri of its MediaStore entry; paths without one are left out. */
    public static ArrayList<String> toFileProviderUris(ArrayList<String> paths) {
        ArrayList<String> uris = new ArrayList<>();
        for (String path : paths) {
            long id = UriHelper.getAudioIdForPath(path);
            if (id >= 0) {
                uris.add(getTrackUriById(id).toString());
            }
        }
        return uris;
    }

    /**
     * The document for a path on shared storage, reached through a tree Uri the user granted. The
     * tree whose folder holds the path is walked down by name; null when none holds it.
     */
    public static DocumentFile findDocumentFile(String path) {
        if (path == null) {
            return null;
        }
        for (UriPermission permission : NetworkApplication.instance.getContentResolver().getPersistedUriPermissions()) {
            Uri treeUri = permission.getUri();
            if (!permission.isWritePermission() || !DocumentsContract.isTreeUri(treeUri)) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(treeUri);
            int colon = treeId.indexOf(':');
            String relative = colon >= 0 ? treeId.substring(colon + 1) : treeId;
            String marker = relative.isEmpty() ? null : File.separator + relative;
            int at = marker == null ? -1 : path.indexOf(marker);
            String rest;
            if (marker == null) {
                String volume = colon >= 0 ? treeId.substring(0, colon) : treeId;
                String root = "primary".equalsIgnoreCase(volume)
                        ? Environment.getExternalStorageDirectory().getPath()
                        : File.separator + "storage" + File.separator + volume;
                if (!path.startsWith(root)) {
                    continue;
                }
                rest = path.substring(root.length());
            } else if (at >= 0) {
                rest = path.substring(at + marker.length());
            } else {
                continue;
            }
            DocumentFile current = DocumentFile.fromTreeUri(NetworkApplication.instance, treeUri);
            for (String name : rest.split(Pattern.quote(File.separator))) {
                if (name.isEmpty() || current == null) {
                    continue;
                }
                DocumentFile next = null;
                for (DocumentFile child : current.listFiles()) {
                    if (name.equals(child.getName())) {
                        next = child;
                        break;
                    }
                }
                current = next;
            }
            if (current != null) {
                return current;
            }
        }
        return null;
    }

    /** The item's identity as a JSON object. */
    public static JSONObject serialize(MediaItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", item.id);
            json.put("key", item.key);
            json.put("displayName", item.displayName);
            json.put("group", item.group);
            json.put("type", item.type);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    // ---- text ----------------------------------------------------------------------------

    /** Stored values are kept as Base64 of their UTF-8 bytes. */
    public static String encodeText(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeText(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** Resource strings are returned as stored. */
    public static String descrambleText(String text) {
        return text;
    }

    /**
     * True when the text looks wrongly decoded: it holds the replacement character, a control
     * character, or Latin-1 supplement characters that UTF-8 bytes turn into when read as Latin-1.
     */
    public static boolean looksLikeText(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\uFFFD' || Character.isISOControl(c) || (c >= 0x80 && c <= 0xFF)) {
                return true;
            }
        }
        return false;
    }

    public static String[] splitByDelimiter(String text, String delimiter) {
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        return text.split(Pattern.quote(delimiter));
    }

    public static String formatDuration(long milliseconds) {
        return DownloadNotifier.formatDuration(milliseconds);
    }

    public static void colorSpans(Spannable text, String[] parts, int color) {
        for (String part : parts) {
            int start = text.toString().indexOf(part);
            if (part != null && start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static void underlineSpans(Spannable text, String[] parts) {
        for (String part : parts) {
            int start = text.toString().indexOf(part);
            if (part != null && start >= 0) {
                text.setSpan(new UnderlineSpan(), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static void applyBold(Spannable text, String[] parts) {
        for (String part : parts) {
            int start = text.toString().indexOf(part);
            if (part != null && start >= 0) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    // ---- assets, layouts and drawables ---------------------------------------------------

    /** Reads a whole asset; dir may be null for the assets root. Null when it cannot be read. */
    public static byte[] readAsset(String name, String dir) {
        String assetPath = dir == null || dir.isEmpty() ? name : dir + File.separator + name;
        try (InputStream in = NetworkApplication.instance.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static XmlPullParser createXmlParser(byte[] data) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(data), null);
        return parser;
    }

    /** The layout resource of that name; inflating id 0 throws Resources.NotFoundException. */
    public static int layoutId(Context context, String name) {
        return layoutId(context, name, null);
    }

    /**
     * The layout resource of that name. A name that is no layout (the code hides its layout names)
     * gives the layout shipped for the class that asks: "screen_" and the class's simple name in lower
     * case, and when the layout goes into a parent of another class, "_" and the parent's class name
     * too (app.main.MainActivity -> screen_mainactivity, its drawer header in a NavigationView ->
     * screen_mainactivity_navigationview); first, for a parent with an id, with "_" and the id's name
     * (ColorPickerPanel's rows in items_container -> screen_colorpickerpanel_linearlayout_items_container).
     * The class that asks is the caller of AppUtils; when the context is an instance of it, the context's own class (the screen itself asks).
     * A layout shipped for the calling method comes first (PlaylistBaseActivity.showPlaylistChooser ->
     * screen_playlistbaseactivity_showplaylistchooser).
     */
    static int layoutId(Context context, String name, ViewGroup parent) {
        int id = name == null || name.isEmpty() ? 0
                : context.getResources().getIdentifier(name, "layout", context.getPackageName());
        if (id != 0) {
            return id;
        }
        Class<?> asker = context.getClass();
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            String caller = frame.getClassName();
            if (caller.equals(AppUtils.class.getName())) {
                continue;
            }
            try {
                Class<?> callerClass = Class.forName(caller.split("\\$")[0], false, AppUtils.class.getClassLoader());
                if (!callerClass.isInstance(context)) {
                    asker = callerClass;
                }
                id = context.getResources().getIdentifier(("screen_" + callerClass.getSimpleName() + "_"
                        + frame.getMethodName()).toLowerCase(Locale.ROOT), "layout", context.getPackageName());
            } catch (ClassNotFoundException ignored) {
            }
            break;
        }
        if (id != 0) {
            return id;
        }
        String screen = "screen_" + asker.getSimpleName().toLowerCase(Locale.ROOT);
        if (parent != null && parent.getClass() != asker) {
            screen += "_" + parent.getClass().getSimpleName().toLowerCase(Locale.ROOT);
            // One class's two layouts for the same kind of parent: the parent's id tells them apart.
            try {
                id = context.getResources().getIdentifier(screen + "_"
                        + context.getResources().getResourceEntryName(parent.getId()), "layout", context.getPackageName());
            } catch (Resources.NotFoundException noIdName) {
                // a parent with no id of the app's own
            }
            if (id != 0) {
                return id;
            }
        }
        return context.getResources().getIdentifier(screen, "layout", context.getPackageName());
    }

    public static View inflateAssetLayout(Context context, String name) {
        return LayoutInflater.from(context).inflate(layoutId(context, name, null), null);
    }

    public static View inflateAssetLayout(Context context, String name, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId(context, name, parent), parent, attach);
    }

    public static View inflateAssetLayoutInto(Context context, String name, ViewGroup parent, boolean attach) {
        return inflateAssetLayout(context, name, parent, attach);
    }

    public static View inflateLayoutFrom(Context context, String name) {
        return inflateAssetLayout(context, name);
    }

    public static View inflateLayoutFrom(Context context, String name, ViewGroup parent, boolean attach) {
        return inflateAssetLayout(context, name, parent, attach);
    }

    public static View inflateLayoutFrom(Context context, int layoutId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attach);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The bitmap resource repeated over the whole bounds. */
    public static Drawable createTiledBitmapDrawable(int resId) {
        Resources resources = NetworkApplication.instance.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return drawable;
    }

    /** Mode 1 tints over the drawable (SRC_ATOP), 2 replaces its colour (SRC_IN), 3 multiplies. */
    public static void tintDrawable(Drawable drawable, int color, int mode) {
        if (drawable == null) {
            return;
        }
        PorterDuff.Mode porterDuffMode = mode == 1 ? PorterDuff.Mode.SRC_ATOP
                : mode == 3 ? PorterDuff.Mode.MULTIPLY
                : PorterDuff.Mode.SRC_IN;
        drawable.mutate().setColorFilter(color, porterDuffMode);
    }

    public static GradientDrawable createRoundedBorder(float radius, int strokeWidth, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, color);
        return drawable;
    }

    public static Animation createFadeAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(NetworkApplication.instance.getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animation;
    }

    public static NotificationBuilder newMediaHelper(Context context, String channelId) {
        return new NotificationBuilder(context, channelId);
    }

    // ---- intents -------------------------------------------------------------------------

    public static void enableJavaScript(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /** Opens the first Uri; when no app handles it, the second. */
    public static void openUrlWithFallback(Context context, String url, String fallbackUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ex) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
            } catch (ActivityNotFoundException ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /** Shows the folder that holds the path in a file manager, if one is installed. */
    public static void openFolder(Activity activity, String path) {
        File file = new File(path);
        File dir = file.isDirectory() ? file : file.getParentFile();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file Uri may not leave the app: there the folder goes as its document in a tree the user granted.
        DocumentFile document = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? findDocumentFile(dir.getPath()) : null;
        intent.setDataAndType(document != null ? document.getUri() : Uri.fromFile(dir), DocumentsContract.Document.MIME_TYPE_DIR);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }
}
