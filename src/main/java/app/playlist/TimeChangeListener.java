/*
 * Reacts to TimePicker changes for a SleepTimerPage. It turns the picked hour and minute into the
 * next matching wall-clock time and shows the countdown to it. The calendar passed in is the
 * moment the page was built and serves as the reference for a time that has already passed.
 */
package app.playlist;

import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final SleepTimerPage owner;
    public final Calendar calendar;

    public TimeChangeListener(final SleepTimerPage owner, final Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    public final void onTimeChanged(final TimePicker view,
                                       final int hourOfDay,
                                       final int minute) {

        final Calendar calendar = this.calendar;
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        final Calendar current = Calendar.getInstance();
        current.set(Calendar.HOUR_OF_DAY, hourOfDay);
        current.set(Calendar.MINUTE, minute);
        current.set(Calendar.SECOND, 0);
        // A time already passed today means the same time tomorrow.
        if (calendar.after(current)) {
            // For example, with the page built at 22:30 and 07:15 picked, 07:15 today is before
            // 22:30, so one day is added and the countdown runs to 07:15 tomorrow.
            current.add(Calendar.DAY_OF_MONTH, 1);
        }

        final SleepTimerPage page = this.owner;
        page.timerActive = false;
        // removeMessages drops only the tick messages; other callbacks on the handler stay queued.
        page.handler.removeMessages(page.tickMessage);
        final long timeInMillis = current.getTime().getTime();
        page.updateCountdown(timeInMillis);
    }
}
