package app.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.SparseArray;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.reflect.MethodInvoker;

import util.nativestrings.NativeStrings;

/**
 * Front of the recognition engine, which is loaded by name at run time: bridge and invoker call
 * its methods by name. The engine's codes (slots, options, types, labels) are asked for by their
 * position; the values the screens set (selection, count, version) are kept here.
 *
 * Built on an activity, it is the confirm button of the permission message: it opens the app's
 * settings page.
 */
public final class Database implements ActionCallback {
    private static Database instance;

    /** Calls engine methods by name; bridge and invoker are the same caller. */
    public Object bridge;
    public Object invoker;
    /** The engine's settings object, when the engine has one. */
    public Object settings;
    public Handler handler;
    public final Activity activity;

    public int count;
    public int selection;
    public int mode;
    public int version;
    public int serverId;
    public int currentSlot;
    public final SparseArray entries = new SparseArray();

    private Database() {
        this.activity = null;
        Object engine = loadEngine();
        MethodInvoker caller = new MethodInvoker(engine != null ? engine : this);
        this.bridge = caller;
        this.invoker = caller;
        this.settings = engine != null ? caller.invoke(NativeStrings.getInstance().decodeString(""), new Class[0], new Object[0]) : null;
    }

    public Database(Activity activity) {
        this.activity = activity;
    }

    public static synchronized Database getInstance() {
        if (instance == null) {
            instance = new Database();
        }
        return instance;
    }

    /** The engine object, or null when its class is not in this build. */
    private static Object loadEngine() {
        String name = NativeStrings.getInstance().decodeString("");
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Sends what the engine has pending to the handler, if one is set. */
    public void flush() {
        Handler target = handler;
        if (target != null) {
            target.sendEmptyMessage(0);
        }
    }

    public boolean hasSession() {
        return handler != null;
    }

    public int getSlotId(int position) {
        return position;
    }

    public int getPrimarySlotId() {
        return getSlotId(0);
    }

    /** The slot new recognition results are kept in. */
    public int getCurrentId() {
        return currentSlot;
    }

    public int getCurrentSlot() {
        return currentSlot;
    }

    public int getOption(int position) {
        return position;
    }

    public int getType(int position) {
        return position;
    }

    public int getCode(int position) {
        return position;
    }

    public String getLabel(int position) {
        return NativeStrings.getInstance().decodeString("");
    }

    /** The item kept under the key; with none kept, the engine's code for that position (as getCode). */
    public Object getEntry(int position) {
        return entries.get(position, getCode(position));
    }

    /** Keeps an item under a key for the engine. */
    public void saveTrack(Object track, int key) {
        entries.put(key, track);
    }

    public int getServerId() {
        return serverId;
    }

    public int getCount() {
        return count;
    }

    /** Whether the engine is in this build (only then does it have a settings object). */
    public boolean isEnabled() {
        return settings != null;
    }

    /** How many items the engine holds; 0 when it cannot tell. */
    public int getTotal() {
        Object total = ((MethodInvoker) invoker).invokeForResult(NativeStrings.getInstance().decodeString(""), new Class[0], new Object[0]);
        return total instanceof Integer ? (Integer) total : 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getMode() {
        return mode;
    }

    public int getVersion() {
        return version;
    }

    /** Tells the engine to read its settings again. */
    public void refresh() {
        ((MethodInvoker) invoker).invoke(NativeStrings.getInstance().decodeString(""), new Class[0], new Object[0]);
    }

    /** Has the engine show its prompt before the app is left. */
    public void showExitPrompt() {
        ((MethodInvoker) invoker).invoke(NativeStrings.getInstance().decodeString(""), new Class[0], new Object[0]);
    }

    /** Reloads for a screen: the engine's results go to the handler. */
    public void refresh(Object screen) {
        refresh();
        flush();
    }

    @Override
    public void onAction(OverlayDialog dialog, int button) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
