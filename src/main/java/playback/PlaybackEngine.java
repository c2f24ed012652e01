package playback;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The playback engine as its users see it: the state last acknowledged by the playback thread,
 * the settings, and the listeners told of changes.
 */
public final class PlaybackEngine {
    public final ArrayList<Consumer<StateEvent>> listeners = new ArrayList<>();
    public PlaybackInfo state = new PlaybackInfo(null, null, 0L, 0L, 0L);
    public PlaybackSettings settings = new PlaybackSettings(1f, 1f);
    /** Updates sent to the playback thread and not yet acknowledged. */
    public int pendingUpdates;
    public int pendingSettingsUpdates;
    public int maskedWindowIndex;
    public int maskedPeriodIndex;
    public long maskedPositionMs;
    public boolean seekPending;
    public boolean preparePending;

    public void dispatch(StateEvent event) {
        for (Consumer<StateEvent> listener : listeners) {
            listener.accept(event);
        }
    }

    /** Takes the new state from the playback thread and tells the listeners. */
    public void applyState(PlaybackInfo info, boolean positionChanged, int discontinuityReason, int seekReason,
                           boolean prepared) {
        this.state = info;
        dispatch(new StateEvent(info, 1));
    }
}
