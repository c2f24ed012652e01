package app.state;

import app.content.MusicLibrary;

/**
 * State the application keeps while it runs: the library view mode and the music library it
 * reads from.
 */
public final class AppState {
    public int mode;
    public MusicLibrary appConfig;
}
