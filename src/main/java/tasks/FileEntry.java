package tasks;

import android.os.Handler;
import android.os.Message;

import app.content.MusicLibrary;

/** Callback of the library for when its playlists are back: kind 2 stores the lists' counts. */
public final class FileEntry implements Handler.Callback {
    public final MusicLibrary library;
    public final int kind;

    public FileEntry(MusicLibrary library, int kind) {
        this.library = library;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        library.saveCounts();
        return true;
    }
}
