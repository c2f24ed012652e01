package androidx.emoji2.text;

import app.cache.MediaItem;
import app.content.EntryList;
import app.task3.DispatchTask;

import util.nativestrings.NativeStrings;

/**
 * The app's own store (obfuscated name in a library package). Kind 7 is the history of
 * recognised songs: n holds the results, read from the file d in the folder c of the app's
 * files (DispatchTask 7) and appended to it one JSON line per result (DispatchTask 8); b tells
 * that the file has been read; o guards the file.
 */
public final class s_2 {
    public static s_2 q;

    public final int kind;
    public boolean b;
    public Object c;
    public Object d;
    public Object n;
    public final Object o = new Object();

    public s_2(int kind) {
        this.kind = kind;
        if (kind == 7) {
            this.c = NativeStrings.getInstance().decodeString("");
            this.d = NativeStrings.getInstance().decodeInts(new int[]{});
            this.n = new EntryList();
        }
    }

    /** Adds a recognition result to the history and appends it to the history file. */
    public final void c(Object result) {
        synchronized (this.o) {
            ((EntryList) this.n).add((MediaItem) result);
        }
        new Thread(new DispatchTask(8, this, result)).start();
    }
}
