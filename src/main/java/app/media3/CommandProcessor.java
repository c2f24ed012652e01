package app.media3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.util.CommonUtils;
import util.nativestrings.NativeStrings;

/**
 * One named session with the app's server. keyPrimary is the installation's id under that name,
 * made once and kept in the preferences; the main screen starts a new session when it comes back
 * after a while (rotateSession) and shows the messages that arrived for the session
 * (processMessages). The state: 0 no session yet, 1 session started, 3 messages waiting,
 * 5 messages shown.
 */
public final class CommandProcessor {
    public static final String prefixCheck = NativeStrings.getInstance().decodeString("");
    public static final String prefixSync = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String logTagStatic = NativeStrings.getInstance().decodeBytes(new byte[]{});

    public static final HashMap<String, CommandProcessor> instances = new HashMap<>();
    /** The processor used last. */
    public static CommandProcessor current;

    public final String name;
    public final SharedPreferences prefs;
    public final String keyPrimary;
    public String sessionId;
    public long sessionStart;
    public int state;
    /** Messages that arrived for the session (state 3). */
    public final ArrayList<String> messages = new ArrayList<>();

    public CommandProcessor(String name) {
        this.name = name;
        this.prefs = NetworkApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
        String idKey = NativeStrings.getInstance().decodeString("");
        String id = prefs.getString(idKey, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(idKey, id).apply();
        }
        this.keyPrimary = id;
        this.state = 0;
    }

    public static synchronized CommandProcessor getInstance(String name) {
        CommandProcessor processor = instances.get(name);
        if (processor == null) {
            processor = new CommandProcessor(name);
            instances.put(name, processor);
        }
        current = processor;
        return processor;
    }

    /** The processor of that name, made on first use, without making it the current one. */
    public static synchronized CommandProcessor lookup(String name) {
        CommandProcessor processor = instances.get(name);
        if (processor == null) {
            processor = new CommandProcessor(name);
            instances.put(name, processor);
        }
        return processor;
    }

    /** Starts a new session; messages of the old one are dropped. */
    public final synchronized void rotateSession() {
        this.sessionId = UUID.randomUUID().toString();
        this.sessionStart = System.currentTimeMillis();
        this.messages.clear();
        this.state = 1;
    }

    /** Shows the session's waiting messages on the screen. */
    public final synchronized void processMessages(Activity activity) {
        for (String message : this.messages) {
            CommonUtils.showToast(activity, 1, message);
        }
        this.messages.clear();
        this.state = 5;
    }
}
