/*
 * Holds a pixel span on the editor's timeline (start, end) together with scroll state, and copies
 * its values from a WaveformZoom whenever the zoom level changes. zoomIn and zoomOut first apply
 * the zoom, then copy start, end, maxPos and offset from it, and only then ask the owning editor
 * to redraw.
 */
package app.player.ui;

import app.trimmer.screen.detail.DetailActivity;

import media.audio.sound.wave.data.core.WaveformZoom;

public final class TimelineRange {
    public final DetailActivity owner;
    public final WaveformZoom timeScale;
    public int start = 0;
    public int end = 0;
    public int offset = 0;
    public int maxPos = 0;
    public int targetOffset = 0;
    public int density = 0;
    public long timestamp = 0;
    public float scale = 0.0f;
    /**
     * When true, setEnd caps end at the owner's screenWidth. start is never capped here.
     */
    public final boolean clamped;

    public TimelineRange(DetailActivity trimmerActivity, WaveformZoom waveformZoom, boolean clamped) {
        this.owner = trimmerActivity;
        this.timeScale = waveformZoom;
        this.clamped = clamped;
    }

    // When clamped, the end never goes past the screen width
    public final void setEnd(int end) {
        int screenWidth;
        // With clamped true and screenWidth 1080, setEnd(1200) stores 1080 and setEnd(500) stores
        // 500. An unclamped range stores 1200 as given.
        this.end = (!this.clamped || end <= (screenWidth = this.owner.screenWidth)) ? end : screenWidth;
    }

    public final void zoomIn() {
        this.timeScale.zoomIn();
        this.start = this.timeScale.getStart();
        setEnd(this.timeScale.getEnd());
        this.maxPos = this.timeScale.maxPos();
        int offset = this.timeScale.getOffset();
        this.offset = offset;
        // offset and targetOffset are set equal, so both start from the new zoom level.
        this.targetOffset = offset;
        // The redraw comes last, so it sees start, end, maxPos and both offsets from the same zoom
        // level.
        this.owner.updateViews();
    }

    public final void zoomOut() {
        this.timeScale.zoomOut();
        this.start = this.timeScale.getStart();
        setEnd(this.timeScale.getEnd());
        this.maxPos = this.timeScale.maxPos();
        int offset = this.timeScale.getOffset();
        this.offset = offset;
        this.targetOffset = offset;
        this.owner.updateViews();
    }
}
