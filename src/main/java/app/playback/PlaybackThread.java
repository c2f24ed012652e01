/*
 * Plays one audio source on its own thread. It opens the source, creates an AudioTrack, then
 * loops: it reads a chunk (honouring any pending seek), waits while paused, writes the PCM to the
 * track, and hands samples to the UI callback. The first outcome of each chunk is posted to the
 * main thread as a ResultNotifier with action 0. The final cause is posted with action 1 unless a
 * stop was requested. Other threads control the loop through setState and pendingSeek. In the
 * loop, state 1 means paused and 2 means stop; setState with 0 resumes.
 */
package app.playback;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.d_2;

import app.content.AppUtils;

import app.settings.AppSettings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import util.nativestrings.NativeStrings;

import app.media3.PlaybackCallback;

import app.overlay.TaskDispatcher;

import audio.player.AudioTrackPlayer;

import app.player.PlayerActivity;

public final class PlaybackThread extends Thread {

    public final AudioTrackPlayer player;

    /**
     * Seek request read by the loop each iteration; -1 means none. It is handed to readChunk and
     * cleared only after that read succeeds.
     */
    public int pendingSeek = -1;

    /**
     * Volatile so the loop sees changes made by other threads without locking; the pause wait
     * still needs the monitor.
     */
    public volatile int state;

    public PlaybackThread(AudioTrackPlayer paramAudioTrackPlayer) {
        player = paramAudioTrackPlayer;
    }

    /**
     * Changes state under the monitor and wakes the loop if it is blocked in the pause wait;
     * setting state directly would leave a paused thread asleep.
     */
    public final void setState(int state) {
        synchronized (this) {
            this.state = state;
            notify();
        }
    }

    @Override
    public final void run() {
        String str, cause = "";
        AppUtils.logLong(NativeStrings.getInstance().decodeString(""),
                NativeStrings.getInstance().decodeInts(new int[]{})
                        + player.source2 + NativeStrings.getInstance().decodeInts(new int[]{})
                        + player.rawFd);

        AppSettings settings = AppSettings.getInstance();
        settings.setString(settings.keyLabel, player.source2);
        // Holds the wall-clock time while openSource runs and is reset to -1 afterwards, whether
        // or not the open succeeded.
        player.seekTarget = System.currentTimeMillis();
        str = player.openSource(player.source2, player.rawFd);
        player.seekTarget = -1L;
        // An empty string from openSource means success; playback also needs a non-null
        // AudioTrack, else the else branch picks the cause.
        if (str.isEmpty() && player.createAudioTrack(player.getSampleRate(), player.getChannelConfig()) != null) {
            // Positions above this limit are replaced with -1 before reading starts.
            if (player.position > 360000000) {
                player.position = -1;
            }

            ByteBuffer buffer = ByteBuffer.allocateDirect(192000).order(ByteOrder.nativeOrder());
            // A stop requested before this point is preserved so the loop never starts; any other
            // state is reset to 0.
            if (state != 2) {
                state = 0;
            }
            String hifi = NativeStrings.getInstance().decodeString("");
            AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}),
                    NativeStrings.getInstance().decodeInts(new int[]{}));
            int readResult = 0;
            while (state != 2) {
                // The request is captured first so a seek set during readChunk survives. For
                // example, reading with 5000 while 8000 arrives leaves 8000 for the next pass.
                int seek = pendingSeek;
                readResult = this.player.readChunk(buffer, seek);
                if (readResult < 0) {
                    break;
                }

                // clear the seek request only if no newer one came in meanwhile
                if (seek == pendingSeek) {
                    pendingSeek = -1;
                }

                // paused: wait until setState wakes the thread
                if (state == 1) {
                    synchronized (this) {
                        try {
                            // Loops on the condition so a spurious wakeup does not resume
                            // playback; an interrupt ends the wait with state possibly still 1.
                            while (state == 1) {
                                wait();
                            }
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // A stop issued during the pause must not write the already-read chunk.
                if (state == 2) {
                    break;
                }

                int arrayOffset = buffer.arrayOffset();
                try {
                    StringBuilder errorN = new StringBuilder().append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                    AudioTrack audioTrack = this.player.audioTrack;
                    hifi = errorN.append(audioTrack != null ? (Object) Integer.valueOf(audioTrack.getPlayState()) :
                            (Object) NativeStrings.getInstance().decodeString("")).toString();

                    try {
                        // 3 is AudioTrack.PLAYSTATE_PLAYING, so play() is called only when the
                        // track is stopped or paused.
                        if (this.player.audioTrack.getPlayState() != 3) {
                            this.player.audioTrack.play();
                        }

                        byte[] data = buffer.array();
                        this.player.audioTrack.write(data, arrayOffset, readResult);
                        if (this.player.callback != null) {
                            try {
                                byte[] chunk = Arrays.copyOfRange(data, arrayOffset, readResult);
                                PlaybackCallback callback = this.player.callback;
                                // 16-bit little-endian PCM bytes to samples
                                int sampleCount = chunk.length / 2;
                                short[] samples = new short[sampleCount];
                                // Each sample combines an unsigned low byte with a sign-extended
                                // high byte, e.g. 0x34, 0x12 gives 0x1234. An odd trailing byte is
                                // dropped by the division above.
                                for (int index = 0; index < sampleCount; index++) {
                                    int byteIndex = index * 2;
                                    short high = (short) chunk[byteIndex + 1];
                                    samples[index] = (short) ((short) chunk[byteIndex] & 0xff | high << 8);
                                }
                                Activity activity = (PlayerActivity) callback;
                                activity.runOnUiThread(new TaskDispatcher(15, activity, samples));
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        }

                    } catch (IllegalStateException e) {
                        AppUtils.logDebugTrace(e);
                        hifi = hifi + NativeStrings.getInstance().decodeString(
                                NativeStrings.getInstance().decodeString(""));
                        // Retries the write once. A second failure goes to the outer catch, whose
                        // text then ends the loop.
                        this.player.audioTrack.write(buffer.array(), arrayOffset, readResult);
                    }

                    // Null marks a successful chunk; any non-null text below ends the loop after
                    // being reported.
                    hifi = null;

                } catch (Exception error) {
                    hifi = d_2.m(hifi).append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                            .append(error.getMessage()).append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                            .append(error.getClass().getSimpleName()).toString();
                    AppUtils.logDebugTrace(error);
                }

                // Posts every chunk while callback4 is set; ResultNotifier clears callback4 after
                // one delivery, so later posts do nothing.
                if (this.player.callback4 != null) {
                    new Handler(Looper.getMainLooper()).post(new ResultNotifier(this, hifi, 0));
                }
                if (hifi != null) {
                    break;
                }

            }
            // Only -1 records buffered bytes, track length and position to the log; other negative
            // reads leave the loop without this.
            if (readResult == -1) {

                this.player.log.append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                        .append(this.player.getBufferedBytes())
                        .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                        .append(this.player.getTrackLength())
                        .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                        .append(this.player.position);
                cause = NativeStrings.getInstance().decodeInts(new int[]{});
            }
        } else {
            cause = str.isEmpty() ? NativeStrings.getInstance().decodeString(
                    NativeStrings.getInstance().decodeBytes(new byte[]{})) :
                    NativeStrings.getInstance().decodeInts(new int[]{});
        }

        // Runs on every path, including a failed open and a requested stop.
        player.finishPlayback();
        AppUtils.logLong(NativeStrings.getInstance().decodeString(""), cause);

        // A requested stop posts no final result, so neither prepareNext nor an error message
        // follows.
        if (state != 2) {
            new Handler(Looper.getMainLooper()).post(new ResultNotifier(this, cause, 1));
        }

    }


}
