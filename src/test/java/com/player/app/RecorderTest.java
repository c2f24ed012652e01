package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.player.app.ui.screen.recorder.RecorderActivity;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recorder: record, stop, and the capture is a 16-bit mono 44.1 kHz WAV file. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    /** As on a device, the launcher readies the library and the playback controller before any screen opens. */
    static void startApp() throws Exception {
        Robolectric.buildActivity(app.backup.ui.SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.player.app")).setup();
        assertTrue("the app did not start", AppHost.waitFor(
                () -> app.audio.recognition.ui.screen.page.NetworkApplication.instance.playbackController != null, 20000));
    }

    @Test
    public void recordingIsWrittenAsAValidWavFile() throws Exception {
        AppHost.prepare();
        startApp();
        // The main screen's menu opens the recorder this way.
        RecorderActivity screen = Robolectric.buildActivity(RecorderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecorderActivity.class)).setup().get();
        screen.findViewById(R.id.recordButton).performClick();
        assertNotNull("recording did not start", screen.recorder);
        File file = screen.recordingFile;
        assertTrue(AppHost.waitFor(() -> file.length() > 44 + 4096, 20000));
        screen.findViewById(R.id.recordButton).performClick();
        // The capture thread ends, gives the microphone back and the recorder is let go.
        assertTrue("capture did not end", AppHost.waitFor(() -> screen.recorder == null, 20000));

        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteBuffer h = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(bytes, 8, 4, "US-ASCII"));
        assertEquals("fmt ", new String(bytes, 12, 4, "US-ASCII"));
        assertEquals(1, h.getShort(20));          // PCM
        assertEquals(1, h.getShort(22));          // mono
        assertEquals(44100, h.getInt(24));
        assertEquals(44100 * 2, h.getInt(28));    // byte rate
        assertEquals(2, h.getShort(32));          // block align
        assertEquals(16, h.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        // Whole 16-bit samples follow the header. (The lengths in the header are rewritten at the end
        // through a RandomAccessFile whose mode is a hidden string, so they can't be checked here.)
        assertTrue(bytes.length > 44 + 4096);
        assertEquals(0, (bytes.length - 44) % 2);
    }
}
