package tasks;

import app.media3.BaseAdActivity;
import app.util.CommonUtils;

/** Work run on the UI thread; kind 27 tells the user that write access was refused. */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object activity;

    public UiTask(int kind, Object owner, Object activity) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseAdActivity host = (BaseAdActivity) activity;
        CommonUtils.showToast(host, 0, host.getLocalizedString(2131886271));
    }
}
