/*
 * Decodes an audio track into an AudioWaveform on a background thread for the editor. One
 * constructor takes a file path and the other a track id. Under scoped storage, run loads through
 * a content URI built from the id; otherwise it loads from the path. Both constructors create the
 * MultiHandler that is passed to the load call. When loading ends, the result goes back to the UI
 * thread through UiUpdateRunnable: action 1 is posted on success and on failure, and a failure
 * posts action 0 before it.
 */
package app.player.ui;

import java.io.File;

import app.trimmer.screen.detail.DetailActivity;

import app.appsetid.MultiHandler;

import ads.banner.controller.AudioWaveform;

import app.content.AppUtils;

public final class WaveformThread extends Thread {
    public AudioWaveform extractor;
    public final DetailActivity editor;
    public MultiHandler callback;
    /**
     * Read only when scoped storage is off. The id constructor leaves it null.
     */
    public String path = null;
    /**
     * True while run is in progress. It is reset in the finally block, before the result is
     * posted.
     */
    public boolean loading = false;
    /**
     * The track id used under scoped storage. Only the second constructor sets it; otherwise it
     * stays 0.
     */
    public long position;

    public WaveformThread(DetailActivity trimmerActivity, String path) {
        super();
        this.editor = trimmerActivity;
        this.path = path;
        this.callback = new MultiHandler(this, 22);
    }

    @Override // java.lang.Thread
    public final void run() {
        this.loading = true;
        DetailActivity trimmerActivity = this.editor;
        // The editor reports scrolling until UiUpdateRunnable action 1 clears the flag.
        trimmerActivity.scrolling = true;
        try {
            try {
                this.extractor = new AudioWaveform();
                if (AppUtils.isScopedStorage()) {
                    this.extractor.loadFromUri(trimmerActivity, AppUtils.getTrackUriById(this.position), this.callback, AppUtils.isScopedStorage());
                } else {
                    this.extractor.load(trimmerActivity, new File(this.path).getAbsolutePath(), this.callback, AppUtils.isScopedStorage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A null extractor makes action 1 call finishLoading instead of loadSound.
                this.extractor = null;
                trimmerActivity.runOnUiThread(new UiUpdateRunnable(this, 0));
            }
        } finally {
            this.loading = false;
            // Posted from finally, so the editor gets an outcome whether the load returned or
            // threw.
            trimmerActivity.runOnUiThread(new UiUpdateRunnable(this, 1));
        }
    }

    public WaveformThread(DetailActivity trimmerActivity, long position) {
        super();
        this.editor = trimmerActivity;
        this.position = position;
        this.callback = new MultiHandler(this, 22);
    }
}
