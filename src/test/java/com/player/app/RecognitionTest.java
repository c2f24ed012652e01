package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.player.ui2.MainActivity;
import app.util.AlarmScheduler;
import app.signature.SignatureBuilder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import signature.FrequencyBand;
import signature.SignatureEntry;
import stats.ProgressStats;

/** Song recognition: the signature of recorded audio (here a generated tone) and the lookup's answer. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    /**
     * Three seconds at 16 kHz, as the recorder hands the samples over: a 1 kHz tone swelling and
     * fading over 80 ms every half second (a steady tone has no peak in time, so it would give no
     * entries; a hard-edged one clicks, which sounds at every frequency).
     */
    static short[] tone() {
        short[] samples = new short[48000];
        for (int i = 0; i < samples.length; i++) {
            int t = i % 8000;
            double swell = t < 1280 ? 0.5 - 0.5 * Math.cos(2 * Math.PI * t / 1280) : 0;
            samples[i] = (short) (8000 * swell * Math.sin(2 * Math.PI * 1000 * i / 16000.0));
        }
        return samples;
    }

    @Test
    public void toneGivesPeaksAtItsFrequencyInAWellFormedSignature() throws Exception {
        short[] samples = tone();
        SignatureBuilder builder = new SignatureBuilder(2);
        builder.processSamples(samples);
        ProgressStats stats = (ProgressStats) builder.state;

        @SuppressWarnings("unchecked")
        Map<FrequencyBand, List<SignatureEntry>> peaks = (Map<FrequencyBand, List<SignatureEntry>>) stats.peaks;
        // Two bands: the samples' truncation to 16 bits adds a weak 3 kHz harmonic to the tone.
        assertEquals(peaks.toString(), 2, peaks.size());
        List<SignatureEntry> band = peaks.get(FrequencyBand._520_1450);
        // One peak per swell: every half second is 62.5 frames of 128 samples.
        assertEquals(6, band.size());
        for (int i = 0; i < band.size(); i++) {
            SignatureEntry peak = band.get(i);
            // Frequencies are in 1/64-bin units of 16000/2048 Hz.
            assertEquals(1000.0, peak.frequency * 0.1220703125, 2.0);
            if (i > 0) assertEquals(62.5, peak.offset - band.get(i - 1).offset, 0.5);
        }

        byte[] signature = builder.buildSignature();
        assertTrue(builder.getSignatureString().endsWith(java.util.Base64.getEncoder().encodeToString(signature)));
        ByteBuffer header = ByteBuffer.wrap(signature).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0xCAFE2580, header.getInt(0));
        CRC32 crc = new CRC32();
        crc.update(signature, 8, signature.length - 8);
        assertEquals((int) crc.getValue(), header.getInt(4));
        assertEquals(signature.length - 48, header.getInt(8));
        assertEquals(signature.length - 48, header.getInt(52));
        assertEquals(3 << 27, header.getInt(28));                      // 16 kHz
        assertEquals(48000 + 3840, header.getInt(40));                 // samples plus the 0.24 s tail
        assertEquals(0x60030040 + FrequencyBand._520_1450.ordinal(), header.getInt(56));
        assertEquals(0, signature.length % 4);
    }

    /**
     * The user taps the recognition page's button; the microphone hears the tone; the early request
     * made with its first part gets the error answer (the lookup service isn't there), and the page
     * says it found nothing.
     */
    @Test
    public void recordedToneEndsInNotFound() throws Exception {
        int[] read = {0};
        MainActivity screen = onlineHearing(tone(), read);
        RecognitionActivity page = screen.secondaryFragment;
        page.shazamCentralImageview.performClick();
        assertTrue(AppHost.waitFor(() -> screen.currentRequest != null, 30000));
        assertEquals(screen.getLocalizedString(2131886272), screen.currentRequest.titleView.getText().toString());
        assertTrue(read[0] > 0);
    }

    /** While the page listens to a steady A (440 Hz), each point of the wave drawn in its centre is the mean of its group of the heard samples. */
    @Test
    public void theWaveDrawnWhileListeningAveragesTheHeardSamples() throws Exception {
        short[] a = new short[16000]; // one second of A: 440 whole periods
        for (int i = 0; i < a.length; i++) a[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        MainActivity screen = onlineHearing(a, new int[] {0});
        RecognitionActivity page = screen.secondaryFragment;
        app.view.WaveformView wave = page.shazamCentralImageview;
        wave.performClick();
        assertTrue(AppHost.waitFor(() -> wave.lastDrawnArray != null && wave.adaptedArrayToDraw != null, 30000));
        short[] heard = wave.lastDrawnArray;
        int group = heard.length / wave.ARRAY_LENGTH;
        for (int point = 0; point < wave.ARRAY_LENGTH; point++) {
            int sum = 0;
            for (int i = point * group; i < (point + 1) * group; i++) sum += heard[i];
            assertEquals("point " + point, wave.halfImageHeight + (sum / group) * wave.heightKoeff, wave.adaptedArrayToDraw[2 * point + 1], 0.01);
        }
        // Stop: the capture ends and the microphone is given back.
        page.btnStop.performClick();
        assertTrue(AppHost.waitFor(() -> page.recorder.getState() == android.media.AudioRecord.STATE_UNINITIALIZED, 20000));
    }

    /**
     * The device prepared, the phone online (the lookup still reaches no server: its address is one
     * of the hidden strings), its microphone hearing the samples over and over (read counts them):
     * the main screen, started.
     */
    static MainActivity onlineHearing(short[] samples, int[] read) {
        AppHost.prepare();
        NetworkApplication.instance.initialize(AlarmScheduler.createBackend());
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // A microphone gives 16 samples a millisecond; this one runs eight times as fast.
                try {
                    Thread.sleep(Math.max(1, size / 128));
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) data[offset + i] = samples[read[0]++ % samples.length];
                return size;
            }
        });
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }
}
