package androidx.mediarouter.app;

/** The route controller dialog: redrawn on route changes; a volume change in progress defers it. */
public final class o0_2 {
    /** The route whose volume is being changed, or null. */
    public Object K;
    public int redraws;
    public int volumeUpdates;

    /** Redraws the dialog for the selected route. */
    public final void p() {
        redraws++;
    }

    /** Redraws the volume controls. */
    public final void q() {
        volumeUpdates++;
    }
}
