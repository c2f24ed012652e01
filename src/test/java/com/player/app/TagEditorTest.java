package com.player.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import app.audio.recognition.ui.screen.page.CoverEditActivity;
import ads.banner.controller.StringConstants;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The tag editor, opened from a track's menu. Its tag writers can't run on this host: the first
 * reaches a tag library by reflection through hidden class and method names, the second is the
 * native library (and the library scan can't list a media store song: UriHelper.getPathFromUri
 * compares the Uri scheme with a hidden string). What runs is the screen telling the user that
 * the track's tags could not be read, leaving the file as it was and offering no save.
 */
@RunWith(RobolectricTestRunner.class)
public class TagEditorTest {
    @Test
    public void opensTheTrackAndReportsThatItsTagsCannotBeRead() throws Exception {
        AppHost.prepare();
        // A song on the phone, known to the media store.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
        values.put(MediaStore.Audio.Media.TITLE, "Song");
        values.put(MediaStore.Audio.Media.ARTIST, "Artist");
        values.put(MediaStore.Audio.Media.ALBUM, "Album");
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "song.mp3");
        values.put(MediaStore.Audio.Media.DURATION, 1000);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        long id = ContentUris.parseId(row);
        File song;
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(row, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            song = new File(c.getString(0));
        }
        song.getParentFile().mkdirs();
        byte[] content = new byte[4096];
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        Files.write(song.toPath(), content);
        RecorderTest.startApp();

        // The track menu's "edit tags" opens the editor with the track's id.
        CoverEditActivity editor = Robolectric.buildActivity(CoverEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoverEditActivity.class)
                        .putExtra(StringConstants.EXTRA_MEDIA_ID, id)).setup().get();
        String failed = editor.getString(R.string.error_occurred) + " 2";
        assertTrue("no failure reported", AppHost.waitFor(() -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000));

        editor.titleField.setText("New title");
        assertEquals(View.GONE, editor.findViewById(R.id.reset_action).getVisibility());
        assertArrayEquals(content, Files.readAllBytes(song.toPath()));
    }
}
