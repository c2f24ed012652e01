/*
 * Plays audio through an Android AudioTrack, while the Java wrappers forward opening, reading and
 * finishing to native methods. A source is set by URI or path, which fills source2 and rawFd;
 * loadSource then starts a PlaybackThread and posts a TaskDispatcher to the main looper five
 * seconds later. Control methods drive the thread through its state (start sets 0, which isPlaying
 * reports as playing; pause sets 1; stop and the release methods set 2) and through pendingSeek.
 * The teardown methods release the thread, the track and the descriptor, and log collects a text
 * trace that restarts for each source.
 */
package audio.player;

import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import com.google.android.gms.internal.ads.nh1;

import app.content.AppUtils;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;

import media.base.AbstractMediaPlayer;

import app.media3.MessageForwarder;

import app.overlay.TaskDispatcher;

import app.media2.UriHelper;

import app.playback.PlaybackThread;

import app.wave.NativeWaveRenderer;

import util.nativestrings.NativeStrings;

public class AudioTrackPlayer extends AbstractMediaPlayer {
    /**
     * Created by createAudioTrack; stop, release and releasePlayer each release it and set it to
     * null.
     */
    public AudioTrack audioTrack;
    public PlaybackThread playThread;
    /**
     * Returned unchanged by getPosition; nothing in this class writes it.
     */
    public int position;
    /**
     * Zero until createAudioTrack runs, and setSpeed treats zero as having no known rate.
     */
    public int sampleRate;
    public Handler.Callback callback4 = null;
    public String title = NativeStrings.getInstance().decodeString("");
    public StringBuffer log = new StringBuffer();
    public synchronized native String k94c1f28a3a8b3de9b5091dc3c4d6317f(String value, int mode);
    public native int l965e6bfa458b322f9f15c7bfa8e35dcb();
    public native String rc0dbc690cc703983aeb42b5dc6f39193();
    public native int v20e634924d213adb8ec161682acc1c5a();
    public native int qf820d3ba216a3d27ace3b41b973dd977();

    public AudioTrackPlayer() {
        super(5);
        dataSource = new NativeWaveRenderer(this);
        source = nh1.g("", NativeStrings.getInstance());
    }

    @Override
    public final void setVolume(float left, float right) {
    }

    @Override
    public final void setUp() {
    }

    public final int getBufferedPercent() {
       return 100;
    }

    public volatile long seekTarget = -1;
    /**
     * Stays -1 for path sources; setSourceUri sets it to the descriptor it detaches.
     */
    public int rawFd = -1;

    public synchronized native int wf7d44cf11ea635bda10698b58361b7ba(ByteBuffer b, int size);

    public synchronized native void b41d2747748683a3886a74bb53c25be2c();

    @Override
    public final int getPosition() {
       return position;
    }

    public final boolean isSeekable()
    {
        return true;
    }

    @Override
    public final void pause() {
        AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}));
        log.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        // State 1 pauses the thread; a null thread means nothing is loaded, and only the track is
        // touched.
        if (playThread != null) {
            playThread.setState(1);
        }
        if(audioTrack != null)
        {
            audioTrack.pause();
            // flush discards audio that was written but not yet played, so a resume starts from
            // data written afterwards.
            audioTrack.flush();
        }
    }

    @Override
    public final void loadSource(MessageForwarder forwarder, String name) {
        // The forwarder is stored in a Handler.Callback field, so MessageForwarder has to
        // implement that interface.
        callback4 = forwarder;
        title = name;
        playThread = new PlaybackThread(this);
        playThread.setName(NativeStrings.getInstance().decodeString("") + name);
        playThread.start();
        // The task runs on the main thread five seconds after loading, whether or not playback has
        // started by then.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(10, this, name), 5000);
    }

    public final void release() {
       // Unlike releasePlayer, this also clears the callback and releases the renderer in
       // dataSource.
       callback = null;
       if (playThread != null) {
           // State 2 is set before the interrupt, and the reference is dropped so that pause and
           // seekTo skip it afterwards.
           playThread.setState(2);
           playThread.interrupt();
           playThread = null;
       }
       if(audioTrack != null)
       {
           audioTrack.flush();
           audioTrack.release();
           audioTrack = null;
       }
       dataSource.release();
    }

    @Override
    public final void releasePlayer() {
       if (playThread != null) {
           playThread.setState(2);
           playThread.interrupt();
           playThread = null;
       }
       if(audioTrack != null)
       {
           audioTrack.release();
           audioTrack = null;
       }
       // setSourceUri already detached the raw descriptor, so closing this object does not close
       // rawFd.
       if(fileDescriptor != null)
       {
           try {
               fileDescriptor.close();
           }catch (IOException e){
               e.printStackTrace();
           }
           fileDescriptor = null;
       }
    }

    @Override
    public final void seekTo(final int positionMs) {
        AppUtils.logLong(getClass().getSimpleName(), NativeStrings.getInstance().decodeString("") + positionMs);
        log.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(positionMs).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        if (playThread != null) {
            // Integer division keeps whole seconds only: 2500 ms gives 2 and 999 ms gives 0.
            // Without a thread, the seek is ignored.
            playThread.pendingSeek = positionMs / 1000;
        }
    }

    @Override
    public final void setSpeed(final float speed) {
        // A sample rate of zero means no track has been built yet, so there is no base rate to
        // scale.
        if(sampleRate == 0) return;
        if (audioTrack != null) {
            // setPlaybackRate changes the output sample rate, so pitch moves with speed; at 44100
            // Hz and speed 1.5 this sets 66150.
            audioTrack.setPlaybackRate((int) (sampleRate * speed));
        }
    }

    @Override
    public final void setSourceUri(ContextWrapper wrapper, Uri uri) throws FileNotFoundException {
        // Each new source starts a fresh trace and clears any descriptor number left by the
        // previous source.
        log = new StringBuffer();
        rawFd = -1;
        log.append(NativeStrings.getInstance().decodeString("")).append(uri).append(NativeStrings.getInstance().decodeString(""));

        if (AppUtils.isScopedStorage()) {
            fileDescriptor = NetworkApplication.instance.getContentResolver().openFileDescriptor(uri, NativeStrings.getInstance().decodeInts(new int[]{}));
            // detachFd hands the raw int over to this code, and the ParcelFileDescriptor no longer
            // closes it.
            rawFd = fileDescriptor.detachFd();
            // The descriptor number is appended to a fixed prefix, so the native side receives a
            // location string rather than a path.
            source2 = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})) + rawFd;
        } else {
            source2 = UriHelper.getPathFromUri(uri);
        }
        AppUtils.logLong(getClass().getSimpleName(), NativeStrings.getInstance().decodeInts(new int[]{}) + uri + NativeStrings.getInstance().decodeBytes(new byte[]{}) + source2);
        log.append(source2).append(NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    public String source2;
    public ParcelFileDescriptor fileDescriptor;

    // Always fails with a checked exception that is not declared
    @Override
    public final void setSourceDescriptor(FileDescriptor descriptor) {
        try {
            log = new StringBuffer();
            // A null descriptor fails here with a NullPointerException, which is rethrown
            // unchanged like the exception below.
            log.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(descriptor.valid()).append(NativeStrings.getInstance().decodeString(""));
            throw new Exception(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void setSourcePath(String path) throws UnsupportedEncodingException {
        rawFd = -1;
        log = new StringBuffer();
        log.append(NativeStrings.getInstance().decodeString("")).append(path).append(NativeStrings.getInstance().decodeInts(new int[]{}));
        AppUtils.logLong(getClass().getSimpleName(), NativeStrings.getInstance().decodeString("") + path);
        // String.replace swaps every occurrence of the prefix text, not only the leading one.
        final String encodedPath = path.startsWith(NativeStrings.getInstance().decodeString(""))
                ? path.replace(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeString(""))
                : path;
        // URLDecoder turns plus signs into spaces and percent escapes into characters; an unknown
        // charset name throws UnsupportedEncodingException, and a broken escape throws
        // IllegalArgumentException.
        source2 = URLDecoder.decode(encodedPath, NativeStrings.getInstance().decodeString(""));
        log.append(source2).append(NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    @Override
    public final void start() {
        log.append(NativeStrings.getInstance().decodeString("")).append(NativeStrings.getInstance().decodeInts(new int[]{}));
        // No null check: start must come after loadSource and before any stop, release or reset,
        // or it throws a NullPointerException.
        playThread.setState(0);
    }

    @Override
    public final void stop() {
        AppUtils.logLong(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeInts(new int[]{}));
        log.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(NativeStrings.getInstance().decodeString(""));
        if (playThread != null) {
            playThread.setState(2);
            playThread.interrupt();
            playThread = null;
        }
        if(audioTrack != null)
        {
            // stop, then flush, then release, so the track stops output and drops queued data
            // before its resources are freed.
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
        if(fileDescriptor != null)
        {
            try {
                fileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileDescriptor = null;
        }
    }

    @Override
    public final int getDuration() {
        return getTrackLength();
    }

    @Override
    public final boolean isPlaying() {
        return playThread != null && playThread.state == 0;
    }

    // Ends the current source before the next one is set, as the other players do here
    @Override
    public final void reset() {
        // releasePlayer leaves the callback and dataSource in place, so the object can take a new
        // source afterwards.
        releasePlayer();
    }

    public final String openSource(String path, int fd) {
        // This native method is synchronized, as are the ones behind readChunk and finishPlayback,
        // so these three calls exclude each other on this object.
        return k94c1f28a3a8b3de9b5091dc3c4d6317f(path, fd);
    }

    public final int getSampleRate() {
        return l965e6bfa458b322f9f15c7bfa8e35dcb();
    }

    public final int getChannelConfig() {
        return v20e634924d213adb8ec161682acc1c5a();
    }

    public final int getTrackLength() {
        return qf820d3ba216a3d27ace3b41b973dd977();
    }

    public final String getBufferedBytes() {
        return rc0dbc690cc703983aeb42b5dc6f39193();
    }

    public final int readChunk(ByteBuffer buffer, int seek) {
        return wf7d44cf11ea635bda10698b58361b7ba(buffer, seek);
    }

    public final void finishPlayback() {
        b41d2747748683a3886a74bb53c25be2c();
    }

    // Falls back to stereo, then mono, when the builder rejects the channel mask
    public final AudioTrack createAudioTrack(int sr, int ch)
    {
        // The rate is stored before the build is tried, so it stays set even when this returns
        // null.
        sampleRate = sr;
        while (true) {
            int nativeChannelMask;
            // Mono and stereo both get the stereo mask, 12 (CHANNEL_OUT_STEREO); 252 and 6396 are
            // the Android 5.1 and 7.1 masks, and unlisted counts such as 7 fall back to stereo.
            if (ch == 1 || ch == 2) {
                nativeChannelMask = 12;
            } else if (ch == 3) {
                nativeChannelMask = 28;
            } else if (ch == 4) {
                nativeChannelMask = 204;
            } else if (ch == 5) {
                nativeChannelMask = 236;
            } else if (ch == 6) {
                nativeChannelMask = 252;
            } else if (ch == 8) {
                nativeChannelMask = 6396;
            } else {
                nativeChannelMask = 12;
            }
            // Encoding 2 is 16-bit PCM. An error code returned here makes setBufferSizeInBytes
            // throw IllegalArgumentException, which the retry below handles like a rejected mask.
            final int minSize = AudioTrack.getMinBufferSize(sampleRate, nativeChannelMask, 2);
            try {
                // Built as 16-bit PCM at the stored rate, with music content type, the
                // STREAM_MUSIC legacy stream and media usage.
                audioTrack = new AudioTrack.Builder()
                            .setBufferSizeInBytes(minSize)
                            .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(2)
                            .setSampleRate(sampleRate)
                            .setChannelMask(nativeChannelMask)
                            .build())
                            .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(2)
                            .setLegacyStreamType(3)
                            .setUsage(1)
                            .build())
                            .build();
               log.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(sampleRate).append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(ch).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(nativeChannelMask).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(minSize).append(NativeStrings.getInstance().decodeString(""));
               return audioTrack;
            } catch (IllegalArgumentException e) {
                // For example, 6 channels rejected becomes 2 (stereo mask), then 1, which tries
                // the same stereo mask once more; a failure at 1 or fewer returns null.
                if (ch > 2) {
                    ch = 2;
                } else {
                    if (ch > 1) {
                        ch = 1;
                    } else {
                        log.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(e.getMessage()).append(NativeStrings.getInstance().decodeString(""));
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any other failure returns null at once, without trying fewer channels.
                log.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(e.getMessage()).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                return null;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
