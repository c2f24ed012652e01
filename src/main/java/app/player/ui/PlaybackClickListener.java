/*
 * Turns a click on one of the editor's playback controls into an edit of the trim range or a seek,
 * depending on the action code fixed at construction. Action 0 marks the current playback position
 * as the main window's start, and action 1 marks it as the end and then pauses. Any other code
 * rewinds to the start of the window that matches the editor's mode. The listener reads and writes
 * the editor's fields directly, so it must run on the UI thread that owns them.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.view.View;

import app.trimmer.screen.detail.DetailActivity;

public final class PlaybackClickListener implements View.OnClickListener {
    /**
     * 0 marks the start, 1 marks the end and pauses, and every other value seeks.
     */
    public final int action;
    public final DetailActivity editor;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        DetailActivity editor = this.editor;
        switch (action) {
            case 0:
                if (editor.playing) {
                    MediaPlayer mediaPlayer = editor.mediaPlayer;
                    if (mediaPlayer != null) {
                        TimelineRange timelineRange = editor.mainWindow;
                        // getCurrentPosition is in milliseconds, and waveformView converts it to
                        // the pixel units that TimelineRange stores.
                        timelineRange.start = editor.waveformView.millisecsToPixels(mediaPlayer.getCurrentPosition());
                        editor.updateViews();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (editor.playing) {
                    MediaPlayer mediaPlayer = editor.mediaPlayer;
                    if (mediaPlayer != null) {
                        TimelineRange timelineRange = editor.mainWindow;
                        // Going through setEnd lets a clamped range cap the end at the screen
                        // width.
                        timelineRange.setEnd(editor.waveformView.millisecsToPixels(mediaPlayer.getCurrentPosition()));
                        editor.updateViews();
                        editor.pausePlayback();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Mode 2 seeks to the main window's start and mode 1 to the preview window's
                // start. Other modes skip the seek but still refresh the play button.
                int mode = editor.mode;
                if (mode == 2) {
                    editor.seekToPixel(editor.mainWindow.start);
                } else if (mode == 1) {
                    editor.seekToPixel(editor.previewWindow.start);
                }
                editor.updatePlayButton();
                return;
        }
    }

    public PlaybackClickListener(DetailActivity trimmerActivity, int action) {
        this.action = action;
        this.editor = trimmerActivity;
    }
}
