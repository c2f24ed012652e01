/*
 * Drives the sleep timer on Robolectric: playASong starts a library track through the app's
 * playback controller, and setTimer opens the player's timer page, enters a Calendar's hour and
 * minute, presses Set and returns the alarm scheduled with AlarmManager. Each test checks the
 * alarm's trigger time to the minute, and the first also fires the alarm itself and waits for
 * playback to stop.
 */
package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TimePicker;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.base.PlaybackController;
import app.content.MusicLibrary;
import app.media.bluetooth.MediaTrack;
import app.player.PlayerActivity;
import app.playlist.SleepTimerPage;
import app.progress.ProgressController;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The sleep timer: the time picked on the player screen stops playback when it comes. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    @Test
    public void stopsPlaybackAtThePickedTime() throws Exception {
        PlaybackController controller = playASong();
        assertTrue("the song did not start", AppHost.waitFor(controller::isPlaying, 20000));
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 30);
        ShadowAlarmManager.ScheduledAlarm alarm = setTimer(at);
        // The picker takes only an hour and a minute, so seconds are dropped; dividing both epoch
        // times by 60000 compares whole minutes, so a target of 10:30:45 and a trigger anywhere
        // within 10:30 give the same quotient.
        assertEquals(at.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
        // Setting the timer must not stop playback by itself.
        assertTrue(controller.isPlaying());
        // Sending the PendingIntent does what AlarmManager would do when the alarm is due.
        alarm.operation.send(); // the time has come
        assertTrue("playback did not stop", AppHost.waitFor(() -> !controller.isPlaying(), 20000));
    }

    @Test
    public void aTimeAlreadyPassedTodayMeansTomorrow() throws Exception {
        playASong();
        Calendar at = Calendar.getInstance();
        // Half an hour ago is a clock time that has already passed today, so the page has to move
        // the alarm to the next day.
        at.add(Calendar.MINUTE, -30);
        ShadowAlarmManager.ScheduledAlarm alarm = setTimer(at);
        // The expected trigger is the same clock time one calendar day later.
        at.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(at.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
    }

    /** A song of the library playing, as the app plays one. */
    private static PlaybackController playASong() throws Exception {
        AppHost.prepare();
        // Robolectric's media player decodes nothing: it is told each source is a minute of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed exact alarms
        MusicLibrary library = AppHost.attachLibrary(new ProgressController());
        File song = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "one.wav");
        Files.write(song.toPath(), AppHost.wav(8000));
        MediaTrack track = new MediaTrack("One", song.getPath(), 1);
        library.tracks.add(track);
        PlaybackController controller = NetworkApplication.instance.playbackController;
        // The track is loaded with the library's list as its queue and then made current; the
        // first test then waits on isPlaying.
        controller.load(null, track, library.tracks, false);
        controller.switchTo(track);
        return controller;
    }

    /** The player screen's timer page (its timer button's action): the time picked, then Set. */
    private static ShadowAlarmManager.ScheduledAlarm setTimer(Calendar at) {
        // setup() takes the player screen through create, start and resume, so the page has a live
        // activity to attach to.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        SleepTimerPage page = new SleepTimerPage(player);
        page.show();
        TimePicker picker = (TimePicker) page.findViewById(R.id.tpTimePicker);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
        page.rightButton.performClick();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // A null here means pressing Set scheduled nothing.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).getNextScheduledAlarm();
        assertTrue("no alarm set", alarm != null);
        return alarm;
    }
}
