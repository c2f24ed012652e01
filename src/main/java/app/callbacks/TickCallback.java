package app.callbacks;

import android.os.Handler;
import android.os.Message;

import app.media3.AppSettings;
import app.playlist.SleepTimerPage;

/**
 * A handler's callback; the type code selects the owner. 4: the sleep timer dialog, whose
 * countdown is redrawn every second while the timer runs.
 */
public final class TickCallback implements Handler.Callback {
    public final Object owner;
    public final int type;

    public TickCallback(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (type) {
            case 4: {
                SleepTimerPage page = (SleepTimerPage) owner;
                if (msg.what != page.tickMessage) {
                    return false;
                }
                if (page.timerActive) {
                    page.updateCountdown(AppSettings.getInstance().launchTime);
                    page.handler.sendEmptyMessageDelayed(page.tickMessage, 1000L);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
