package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.trimmer.screen.detail.DetailActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The ringtone trimmer's contact picker: a ringtone is given to a contact through the contacts
 * provider. (The trimmer screen itself names its audio service by a hidden string, so it can't open
 * here.)
 */
@RunWith(RobolectricTestRunner.class)
public class TrimmerTest {
    static final int RATE = 16000;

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

    /** A 16-bit mono WAV file whose sample i is i; the device's extractor and PCM decoder know it. */
    static File writeWav(File file, int samples) throws Exception {
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) pcm.putShort((short) i);
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(pcm.array());
        }
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", RATE, 1);
        format.setLong(MediaFormat.KEY_DURATION, samples * 1000000L / RATE);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(samples * 1000 / RATE, 0));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, pcm.array());
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        return file;
    }

    @Test
    public void assignsTheRingtoneToAContact() throws Exception {
        AppHost.prepare();
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        RecorderTest.startApp();
        File ringtone = writeWav(new File(Environment.getExternalStorageDirectory(), "Ringtones/tune.wav"), RATE);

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
