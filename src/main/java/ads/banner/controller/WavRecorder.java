package ads.banner.controller;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import app.task3.DispatchTask;
import wav.WavHeaderEncoder;

/**
 * Records 16-bit mono PCM from the microphone on its own thread (DispatchTask type 20), either into
 * outputStream as a WAV file or, with a sample limit, into pcmBuffer. The capture thread's messages
 * reach the listener on the main thread: 3 a chunk of samples, 6 the first samples of a muted
 * capture, 5 the full buffer, 1 the end of the capture with the number of bytes captured.
 */
public class WavRecorder extends AudioRecord {
    /** The sample rate the app records at unless told otherwise. */
    public static final int DEFAULT_FLAG = 44100;

    public PcmCallback listener;
    public final int sampleRate;
    /** Samples read from the microphone at a time. */
    public final int bufferSize;
    /** 1: the samples go to outputStream; 2: they fill pcmBuffer up to limit. */
    public int outputMode = 1;
    public int limit;
    public short[] pcmBuffer;
    public OutputStream outputStream;
    public volatile boolean isRecording;
    public volatile boolean running;
    /** While set, the first 50000 samples are also handed over on their own. */
    public volatile boolean muted;
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onCaptureMessage);

    public WavRecorder(PcmCallback listener, int sampleRate) {
        super(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 2 * minBufferBytes(sampleRate));
        this.listener = listener;
        this.sampleRate = sampleRate;
        this.bufferSize = minBufferBytes(sampleRate) / 2;
    }

    private static int minBufferBytes(int sampleRate) {
        int bytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        return Math.max(bytes, 4096);
    }

    /**
     * Starts a capture: with a limit the samples fill pcmBuffer (and with muted the first 50000 are
     * handed over early), without one they are written to outputStream as a WAV file.
     */
    public final void startCapture(int limit, boolean muted) {
        this.limit = limit;
        this.outputMode = limit > 0 ? 2 : 1;
        this.muted = muted;
        try {
            startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // the microphone could not be opened: the listener is told the state it is in
            PcmCallback callback = this.listener;
            if (callback != null) {
                callback.onPositionChanged(getState() == AudioRecord.STATE_INITIALIZED ? getRecordingState() : -1);
            }
            return;
        }
        this.isRecording = true;
        this.running = true;
        Thread thread = new Thread(new DispatchTask(this));
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    public final void beginCapture(int limit, boolean muted) {
        startCapture(limit, muted);
    }

    /** Ends the capture; the capture thread then finishes and reports the bytes captured. */
    public final void stopCapture() {
        boolean wasRecording = this.isRecording;
        this.isRecording = false;
        this.running = false;
        try {
            if (getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        PcmCallback callback = this.listener;
        if (wasRecording && callback != null) {
            this.handler.post(callback::onStop);
        }
    }

    private boolean onCaptureMessage(Message message) {
        if (message.what == 1) {
            // the capture thread has ended: the microphone is given back
            release();
        }
        PcmCallback callback = this.listener;
        if (callback == null) {
            return true;
        }
        switch (message.what) {
            case 1:
                callback.onVolumeChanged(message.arg1);
                break;
            case 3:
                callback.onPcmChunk((short[]) message.obj);
                break;
            case 5:
                callback.onPcmFlush(((ShortArrayHolder) message.obj).samples);
                break;
            case 6:
                callback.onPcmPlayed(((ShortArrayHolder) message.obj).samples);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Writes the 44-byte WAV header of a mono 16-bit recording with dataLength bytes of samples:
     * to out at its current place, or at the start of file (which is then closed).
     */
    public static void writeWavHeader(OutputStream out, RandomAccessFile file, int sampleRate, int dataLength) throws IOException {
        byte[] header = new WavHeaderEncoder(sampleRate, 1, dataLength / 2).header;
        if (out != null) {
            out.write(header);
        }
        if (file != null) {
            try {
                file.seek(0);
                file.write(header);
            } finally {
                file.close();
            }
        }
    }
}
