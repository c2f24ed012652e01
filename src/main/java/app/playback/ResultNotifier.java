/*
 * Runs on the main thread, posted by PlaybackThread, to report an outcome. Action 0 carries a
 * per-chunk result: null text means success, and any text is an error. Every other action carries
 * the end-of-playback cause. An empty cause advances the listener to the next item, and anything
 * else is reported as an error. callback4 is cleared after any delivery, so at most one message
 * per callback is handled.
 */
package app.playback;

import android.media.AudioTrack;
import android.os.Message;
import android.support.v4.media.d_2;

import util.nativestrings.NativeStrings;

import app.media3.PlaybackService;

import audio.player.AudioTrackPlayer;

public final class ResultNotifier implements Runnable {

    /**
     * 0 selects the per-chunk report; any other value takes the end-of-playback branch.
     */
    public final int action;

    public final PlaybackThread thread;

    /**
     * May be null only for action 0; the default branch calls isEmpty on it.
     */
    public final String text;

    @Override
    public final void run() {
        int act = action;
        String text = this.text;
        PlaybackThread owner = thread;
        switch (act)
        {
            case 0:
                {
                    AudioTrackPlayer player = owner.player;

                    if (player.callback4 != null)
                    {
                        Message objects = new Message();

                        // The error text is appended to player.log itself, so it stays in the log
                        // for later reports.
                        objects.obj = new Object[]{player.title,
                                text == null ? NativeStrings.getInstance().decodeInts(new int[]{})
                                        : player.log.append(text).toString()};

                        // Errors are flagged with this arg1 value; on success arg1 keeps the
                        // Message default of 0.
                        if (text != null)
                        {
                            objects.arg1 = 65477;
                        }
                        else
                        {
                            AudioTrack audioTrack = player.audioTrack;
                            if (audioTrack != null)
                            {
                                // Only runs on success, once the track exists, and passes it the
                                // track's audio session id.
                                player.dataSource.initInBackground(audioTrack.getAudioSessionId());
                            }
                        }

                        player.callback4.handleMessage(objects);
                        // Clearing here turns the per-chunk posts from the playback loop into
                        // no-ops after the first one.
                        player.callback4 = null;
                        StringBuffer append1 = player.log.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));

                        append1.append(player.dataSource.getLookupKey())
                                .append(NativeStrings.getInstance().decodeInts(new int[]{}));
                    }

                    return;

                }

            default:
                {
                    AudioTrackPlayer player = owner.player;
                    // An empty cause means playback ended without error, so the service is asked
                    // to prepare the next item.
                    if (text.isEmpty())
                    {
                        PlaybackService service = player.listener;
                        if (service != null)
                        {
                            service.prepareNext();
                        }

                    }
                    else
                    {
                        if (player.callback4 != null)
                        {
                            Message objects = new Message();
                            // Puts the cause first, then the whole accumulated log, so the
                            // receiver sees both.
                            objects.obj = new Object[]{player.title, d_2.m(text)
                                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                                    .append(player.log.toString()).toString()};
                            objects.arg1 = 65477;
                            player.callback4.handleMessage(objects);
                            player.callback4 = null;
                        }

                    }
                    return;
                }
        }
    }

    public ResultNotifier(PlaybackThread paramPlaybackThread, String paramString, int paramInt) {
        action = paramInt;
        thread = paramPlaybackThread;
        text = paramString;
    }
}
