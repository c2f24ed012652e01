/*
 * Runnable that forwards its stored track view and packet context to one of two static dispatch
 * methods on ShazamTrackView, picked by the mode given at construction.
 */
package app.cache;

import app.audio.recognition.ui.screen.page.ShazamTrackView;

import app.packet.PacketContext;

public final class DispatchTask2 implements Runnable {
    public final PacketContext session;
    public final ShazamTrackView owner;
    public final int mode;

    public DispatchTask2(ShazamTrackView instance, PacketContext context, int dispatchMode) {
        this.mode = dispatchMode;
        this.owner = instance;
        this.session = context;
    }

    @Override
    public final void run() {
        // Mode 0 selects initialising with the track; every other value, negatives included,
        // selects downloading the track file.
        switch (mode) {
            default:
                ShazamTrackView.dispatchDownloadTrackFile(owner, session);
                break;
            case 0:
                ShazamTrackView.dispatchInitWithTrack(owner, session);
                break;
        }
    }
}
