package dispatch;

import app.media3.BaseAdActivity;
import app.overlay.OverlayDialog;

/** Work handed to the UI thread after a save: kind 16 shows a dialog, kind 17 runs the completion callback. */
public final class DispatchTask implements Runnable {
    public final Object owner;
    public final Object activity;
    public final Object argument;
    public final int kind;

    public DispatchTask(Object owner, Object activity, Object argument, int kind) {
        this.owner = owner;
        this.activity = activity;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((BaseAdActivity) activity).showDialog((OverlayDialog) argument);
        } else if (argument != null) {
            ((Runnable) argument).run();
        }
    }
}
