package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.trimmer.screen.detail.DetailActivity;
import ads.banner.controller.SaveDialog;
import ads.banner.controller.PluginHostActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The ringtone trimmer: a range of a WAV file is cut and saved as a ringtone; a ringtone is given
 * to a contact through the contacts provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrimmerTest.NoEncoders.class)
public class TrimmerTest {
    static final int RATE = 16000;

    /**
     * A phone without audio encoders: as on a device, asking for a codec that isn't there fails
     * (Robolectric would otherwise make a stand-in codec for any type, even an unknown one).
     */
    @Implements(MediaCodec.class)
    public static class NoEncoders extends ShadowMediaCodec {
        @Implementation
        protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
            if (encoder) throw new IllegalArgumentException("no encoder for " + name);
            super.__constructor__(name, nameIsType, encoder);
        }
    }

    /** The phone's contacts: one with a number; records what the app writes. */
    public static class Contacts extends ContentProvider {
        static final List<Object[]> updates = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
            c.addRow(new Object[]{"7", "Joanna", "1"});
            return c;
        }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) {
            updates.add(new Object[]{uri, v});
            return 1;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    /**
     * A 16-bit WAV file whose sample i is i (in stereo, i on the left and -i on the right); the
     * device's extractor and PCM decoder know it.
     */
    static File writeWav(File file, int samples, int channels) throws Exception {
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2 * channels).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) for (int c = 0; c < channels; c++) pcm.putShort((short) (c == 0 ? i : -i));
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.capacity()).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(RATE).putInt(RATE * 2 * channels).putShort((short) (2 * channels))
                .putShort((short) 16).put("data".getBytes()).putInt(pcm.capacity());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(pcm.array());
        }
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", RATE, channels);
        format.setLong(MediaFormat.KEY_DURATION, samples * 1000000L / RATE);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(samples * 1000 / RATE, 0));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, pcm.array());
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        return file;
    }

    /**
     * Save as ringtone: 5 s to 15 s of a 20 s WAV is cut on ClipExportThread and written (as WAV,
     * the phone having no encoder for the hidden AAC type). Two hidden strings stop this job
     * (README), so the test supplies what they would give: the trimmer's AudioManager, after
     * onCreate stops at the service's hidden name, and the ringtone folder, stored where
     * AppSettings.resolvePath looks first, since its default is cut from the storage root at a
     * hidden marker.
     * (RingtoneSaveTask, which follows on the main thread, stops at MediaFileManager.generateId.)
     */
    @Test
    public void cutsTheChosenRangeAndWritesTheClip() throws Exception {
        byte[] clip = savedClip(1);
        ByteBuffer h = ByteBuffer.wrap(clip).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(clip, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(clip, 8, 4, "US-ASCII"));
        assertEquals(RATE, h.getInt(24));
        assertEquals(clip.length - 44, h.getInt(40));
        int samples = (clip.length - 44) / 2;
        assertEquals("10 s long", 10 * RATE, samples, RATE / 50);
        assertEquals("from 5 s", (short) (5 * RATE), h.getShort(44), RATE / 50);
        for (int k = 1; k < samples; k++) assertEquals((short) (h.getShort(44) + k), h.getShort(44 + 2 * k));
    }

    /** A stereo song's clip keeps its channels: the left one stays on the left. */
    @Test
    public void aStereoClipKeepsLeftAndRight() throws Exception {
        ByteBuffer h = ByteBuffer.wrap(savedClip(2)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(2, h.getShort(22));
        assertEquals("left, from 5 s", (short) (5 * RATE), h.getShort(44), RATE / 50);
        assertEquals("right", -h.getShort(44), h.getShort(46));
    }

    /** The clip from 5 s to 15 s of a 20 s song with the given channels, saved as a ringtone named "My clip". */
    static byte[] savedClip(int channels) throws Exception {
        startAppWithLegacyStorage();
        app.settings.AppSettings settings = app.settings.AppSettings.getInstance();
        File ringtones = new File(Environment.getExternalStorageDirectory(), "Ringtones");
        settings.prefs.edit().putString(settings.pathKeyC, ringtones.getAbsolutePath() + File.separator).commit();
        DetailActivity trimmer = openTrimmerFrom5To15(channels);

        // Share menu: the save dialog (ringtone preselected) with the name typed, then Save.
        trimmer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        SaveDialog dialog = (SaveDialog) trimmer.currentRequest;
        dialog.input.setText("My clip");
        dialog.rightButton.performClick();
        for (int i = 0; trimmer.worker == null && i < 1000; i++) Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull("the clip was not cut", trimmer.worker);
        trimmer.worker.join(20000);
        // The music folder that the legacy branch makes is named by hidden strings: relative here.
        for (File junk : new File(".").listFiles((d, n) -> n.startsWith(config.AppConfig.getInstance().primaryStoragePath))) {
            Files.walk(junk.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }

        File[] saved = ringtones.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().contains("Myclip"));
        return Files.readAllBytes(saved[0].toPath());
    }

    /** The end handle held to the left with the D-pad (a remote or keyboard) stops at the start: the range never turns over. */
    @Test
    public void endHandleHeldLeftStopsAtTheStart() throws Exception {
        startAppWithLegacyStorage();
        DetailActivity trimmer = openTrimmerFrom5To15(1);
        trimmer.endHandle.requestFocus();
        for (int repeat = 0; repeat < 100; repeat++) {
            trimmer.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, repeat));
        }
        trimmer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue("the range turned over", trimmer.mainWindow.end >= trimmer.mainWindow.start);
    }

    /** In portrait, once the song is loaded, the preview window below the waveform spans the screen. */
    @Test
    public void inPortraitThePreviewWindowSpansTheScreen() throws Exception {
        startAppWithLegacyStorage();
        DetailActivity trimmer = openTrimmerFrom5To15(1);
        assertEquals(android.content.res.Configuration.ORIENTATION_PORTRAIT, trimmer.mode);
        assertEquals("the preview window is empty", trimmer.screenWidth, trimmer.previewWindow.end);
    }

    /** In portrait, the end nudged 5 s back from 15 s and then 5 s on is at 15 s again: the main selection keeps its own maximum. */
    @Test
    public void inPortraitTheEndNudgesBackAndOn() throws Exception {
        startAppWithLegacyStorage();
        DetailActivity trimmer = openTrimmerFrom5To15(1);
        trimmer.findViewById(R.id.minus_x30_out).performClick();
        trimmer.findViewById(R.id.plus_x30_out).performClick();
        assertEquals(15.0, trimmer.getEndSeconds(), 0.1);
    }

    /** The app started as from the launcher, with storage as before scoped storage. */
    static void startAppWithLegacyStorage() throws Exception {
        AppHost.prepare();
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        RecorderTest.startApp();
    }

    /** A 20 s song in the music folder, opened in the trimmer as the track menu does (the file's path as data), its range typed as 5 to 15 s. */
    static DetailActivity openTrimmerFrom5To15(int channels) throws Exception {
        File song = writeWav(new File(Environment.getExternalStorageDirectory(), "Music/tune.wav"), 20 * RATE, channels);
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).setData(Uri.parse(song.getAbsolutePath())));
        try {
            screen.create();
        } catch (NullPointerException hiddenAudioService) {
            screen.get().audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        }
        DetailActivity trimmer = screen.start().postCreate(null).resume().visible().get();
        assertTrue("the sound was not decoded", AppHost.waitFor(() -> trimmer.soundData != null && trimmer.soundData.loaded, 20000));
        assertEquals(20.0, trimmer.getEndSeconds(), 0.1);
        trimmer.startTimeText.requestFocus();
        trimmer.startTimeText.setText("5");
        trimmer.endTimeText.requestFocus();
        trimmer.endTimeText.setText("15");
        return trimmer;
    }

    @Test
    public void assignsTheRingtoneToAContact() throws Exception {
        AppHost.prepare();
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        RecorderTest.startApp();
        File ringtone = writeWav(new File(Environment.getExternalStorageDirectory(), "Ringtones/tune.wav"), RATE, 1);

        // "Assign to contact" after saving opens the contact list with the ringtone's path
        // (MediaMessageHandler); tapping a contact gives it the ringtone.
        PluginHostActivity picker = Robolectric.buildActivity(PluginHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PluginHostActivity.class)
                        .putExtra(config.AppConfig.getInstance().pathExtraKey, ringtone.getAbsolutePath())).setup().get();
        RecyclerView list = findList((ViewGroup) picker.findViewById(android.R.id.content));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(1, Contacts.updates.size());
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), Contacts.updates.get(0)[0]);
        assertEquals(Uri.fromFile(ringtone).toString(), ((ContentValues) Contacts.updates.get(0)[1]).getAsString("custom_ringtone"));
        assertTrue(picker.isFinishing());
    }

    static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) return (RecyclerView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView r = findList((ViewGroup) group.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
