/*
 * Dialog for setting a sleep timer with a TimePicker and showing a countdown. On open it reads
 * AppSettings.launchTime; if a time is set, it shows the remaining time and queues a tick message
 * one second later on a main-thread Handler whose callback is a TickCallback. Changing the picker
 * hands off to TimeChangeListener, which stops the tick and previews the countdown for the picked
 * time. The right button acts through a CallbackAdapter given the picker, and dismiss clears every
 * pending message on the handler.
 */
package app.playlist;


import com.player.app.R;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.callbacks.TickCallback;
import app.media.CallbackAdapter;
import app.media3.BaseAdActivity;
import app.media3.AppSettings;
import app.overlay.OverlayDialog;
import app.settings.UserActionLauncher;

import util.nativestrings.NativeStrings;

public final class SleepTimerPage extends OverlayDialog {

    public final Handler handler;
    /**
     * The what code of tick messages; TimeChangeListener removes messages with this code.
     */
    public final int tickMessage;
    /**
     * True while the saved timer is counting down; TimeChangeListener clears it when a new time is
     * picked.
     */
    public boolean timerActive = false;
    public TextView timerText;

    public SleepTimerPage(final BaseAdActivity listener) {
        super(listener);
        this.tickMessage = 1;
        NativeStrings.getInstance().decodeString("");

        // The main looper means messages are handled on the UI thread, where timerText may be
        // touched.
        this.handler =
                new Handler(
                        Looper.getMainLooper(),
                        new TickCallback(this, 4)
                );

        // The layout has to be added before findViewById, or both lookups below return null.
        this.addContent(R.layout.view_time_picker, "");
        final TimePicker picker = (TimePicker) this.findViewById(R.id.tpTimePicker);
        this.timerText = (TextView) this.findViewById(R.id.tvTimerText);
        // Read as a wall-clock target in milliseconds, as updateCountdown subtracts
        // System.currentTimeMillis from it; 0 or less means no timer is set.
        final long currentTimer = AppSettings.getInstance().launchTime;
        final UserActionLauncher context = this.host;

        // The picker follows the device's 12- or 24-hour setting.
        if (DateFormat.is24HourFormat(context)) {
            picker.setIs24HourView(true);
        }
        final Calendar current = Calendar.getInstance();

        picker.setOnTimeChangedListener(new TimeChangeListener(this, current));

        if (AppSettings.getInstance().launchTime > 0L) {
            this.timerActive = true;
            this.updateCountdown(currentTimer);
            // Only the first tick is queued here; any repeat depends on the TickCallback.
            this.handler.sendEmptyMessageDelayed(this.tickMessage, 1000L);
        } else {
            this.timerText.setText(NativeStrings.getInstance().decodeString(""));
        }
        this.setRightButton(context.resolveString(R.string.action_set_text),
                new CallbackAdapter(27, this, picker));
        this.setLeftButton(context.resolveString(R.string.action_cancel_text), null);
    }

    @Override
    public final void dismiss() {
        // A null token removes every callback and message on this handler, including a pending
        // tick.
        this.handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    // Shows the time left until targetTime, with seconds under two minutes.
    public final void updateCountdown(final long targetTime) {
        final long currentTime = System.currentTimeMillis();
        // Worked example: 90,500 ms left gives 0 h, 1 min, 30 s in the short format; 3,725,000 ms
        // gives 1 h, 2 min in the long format, with the seconds dropped.
        final long remaining = targetTime - currentTime;
        if (remaining > 0L) {
            if (remaining < 120000L) {
                final String fmt = NativeStrings.getInstance().decodeBytes(new byte[]{});
                final long elapsedHour = TimeUnit.MILLISECONDS.toHours(remaining);
                // Each unit subtracts the whole larger units and truncates, so minutes and seconds
                // both stay within 0 to 59.
                final long elapsedMin = TimeUnit.MILLISECONDS.toMinutes(remaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remaining));
                final long elapsedSec = TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining));
                final String text = String.format(
                        Locale.getDefault(),
                        fmt,
                        elapsedHour, elapsedMin,
                        elapsedSec
                );
                this.timerText.setText(text);
            } else {
                final String fmt = NativeStrings.getInstance().decodeString("");
                final long elapsedHour = TimeUnit.MILLISECONDS.toHours(remaining);
                final long elapsedMin = TimeUnit.MILLISECONDS.toMinutes(remaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remaining));
                final String text = String.format(
                        Locale.getDefault(),
                        fmt,
                        elapsedHour, elapsedMin
                );
                this.timerText.setText(text);
            }
        } else {
            // Reached when the target is now or already past.
            this.timerText.setText(NativeStrings.getInstance().decodeString(""));
        }
    }
}
