package app.cache;

import app.core.service.network.main.host.TrackController;

import packet.PacketContext;

public final class DispatchTask2 implements Runnable {
    public final PacketContext session;
    public final TrackController owner;
    public final int mode;

    public DispatchTask2(TrackController instance, PacketContext context, int dispatchMode) {
        this.mode = dispatchMode;
        this.owner = instance;
        this.session = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                TrackController.downloadTrackFile(owner, session);
                break;
            case 0:
                TrackController.initWithTrack(owner, session);
                break;
        }
    }
}
