/*
 * Adapts an Android MediaPlayer to the AbstractMediaPlayer contract. setListener creates and
 * configures the player, one of the setSource methods attaches a data source, and loadSource then
 * prepares it asynchronously. The outcome reaches messageCallback: PreparedListener reports
 * success, while a throwing prepareAsync or a later onError sends a message with arg1 65485 and
 * then clears the callback. The log builder collects a trace of the player calls and is handed to
 * StatsReporter when preparation cannot start. releasePlayer passes the old MediaPlayer to a
 * low-priority thread and releases the audio effect source.
 */
package app.player2;

import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.internal.ads.nh1;

import java.io.FileDescriptor;
import java.io.IOException;

import app.content.AppUtils;
import app.stats.StatsReporter;
import media.base.AbstractMediaPlayer;
import app.media3.AudioEffectFactory;
import app.media3.MessageForwarder;
import app.media3.PlaybackService;
import util.nativestrings.NativeStrings;

public final class MediaPlayerWrapper extends AbstractMediaPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
   /**
    * Written by BufferingListener on each update; reset puts it back to 0.
    */
   public int bufferPercent = 0;
   /**
    * Receiver for the result of the current loadSource; while it is null, onError stops playback
    * through the listener instead of reporting.
    */
   public Handler.Callback messageCallback = null;
   /**
    * Replaced by a new builder in setListener and after a failed prepare, so each trace covers one
    * player session.
    */
   public StringBuilder log = new StringBuilder();
   /**
    * Created in setListener and set to null by releasePlayer, so the other player calls here
    * depend on setListener having run first.
    */
   public MediaPlayer player;
   /**
    * Key from the latest loadSource, sent back as the first element of every result message.
    */
   public String sourceKey = NativeStrings.getInstance().decodeString("");

   public MediaPlayerWrapper() {
      super(1);
      // Tied to this wrapper; setListener initialises it with the player's audio session id and
      // releasePlayer releases it.
      dataSource = new AudioEffectFactory(this);
      source = nh1.g("", NativeStrings.getInstance());
   }

   @Override
   public final void setUp() {
      player.setOnBufferingUpdateListener(new BufferingListener(this));
      // Below API 26 the legacy stream type 3 (STREAM_MUSIC) is used; from API 26 on, attributes
      // with content type 2 (CONTENT_TYPE_MUSIC) replace the ones set in setListener.
      if (Build.VERSION.SDK_INT < 26) {
         player.setAudioStreamType(3);
      } else {
         player.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build());
      }
   }

   @Override
   public final void setListener(final PlaybackService listener) {
      this.listener = listener;
      (log = new StringBuilder()).append(NativeStrings.getInstance().decodeString(""));
      (player = new MediaPlayer()).setWakeMode(listener, 1);
      player.setOnErrorListener(this);
      player.setOnCompletionListener(this);
      player.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).setLegacyStreamType(3).build());
      // The effect source needs this specific player's session id, so it can only be set up after
      // the player exists.
      dataSource.initInBackground(player.getAudioSessionId());
   }

   @Override
   public final void pause() {
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
      player.pause();
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
   }

   @Override
   public final void loadSource(final MessageForwarder messageCallback, final String sourceKey) {
      android.support.v4.media.d_2.y("", log);
      this.messageCallback = messageCallback;
      this.sourceKey = sourceKey;
      // The listener keeps its own copy of sourceKey, so the success message names the key loaded
      // here even if a later load changes the field.
      player.setOnPreparedListener(new PreparedListener(this, sourceKey));
      try {
         // prepareAsync returns at once; success arrives later in onPrepared, and an asynchronous
         // failure arrives in onError.
         player.prepareAsync();
         log.append(NativeStrings.getInstance().decodeString(""));
         return;
      } catch (Exception ex) {
         if (this.messageCallback != null) {
            final Message message = new Message();
            message.obj = new Object[] { sourceKey, NativeStrings.getInstance().decodeInts(new int[] {}) };
            message.arg1 = 65485;
            this.messageCallback.handleMessage(message);
            // Cleared so that onError cannot report a second time against this load.
            this.messageCallback = null;
         }
         // After this, player is null, so setListener must run again before another source can be
         // loaded.
         releasePlayer();
         // The trace is sent with code 272 before the builder is replaced, so the report holds
         // every step up to the failure.
         new StatsReporter().log(272, log.toString());
         log = new StringBuilder();
         return;
      }
   }

   @Override
   public final void releasePlayer() {
      callback = null;
      final MediaPlayer player = this.player;
      if (player != null) {
         // The field is cleared before the handoff, so this wrapper no longer refers to the player
         // once the background thread has it.
         this.player = null;
         // Finish with the old player on a low-priority background thread.
         final androidx.activity.b_2 runnable = new androidx.activity.b_2(player, 7);
         final Thread thread = new Thread(runnable);
         thread.setName(NativeStrings.getInstance().decodeString(""));
         thread.setPriority(1);
         thread.start();
      }
      // Runs even when no player existed, so the effect source is released on every call.
      dataSource.release();
   }

   @Override
   public final boolean isPlaying() {
      return player != null;
   }

   @Override
   public final void reset() {
      bufferPercent = 0;
      player.reset();
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
   }

   @Override
   public final void start() {
      log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
      player.start();
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
   }

   @Override
   public final void stop() {
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
      player.stop();
      android.support.v4.media.d_2.y("", log);
   }

   @Override
   public final void seekTo(final int position) {
      player.seekTo(position);
   }

   @Override
   public final int getDuration() {
      return bufferPercent;
   }

   @Override
   public final int getPosition() {
      return player.getDuration();
   }

   @Override
   public final void setVolume(final float left, final float right) {
      player.setVolume(left, right);
   }

   @Override
   public final void setSpeed(final float speed) {
      // The speed change runs on a new thread through PlaybackTask mode 0, which catches and
      // prints any exception from setPlaybackParams.
      new Thread(new PlaybackTask(this, speed, 0)).start();
   }

   @Override
   public final void setSourceUri(final ContextWrapper contextWrapper, final Uri dataSource) throws IOException {
      // append returns the same builder, so builder is log itself and the next appends extend the
      // same trace.
      final StringBuilder builder = this.log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
      builder.append(dataSource);
      builder.append(NativeStrings.getInstance().decodeString(""));
      player.setDataSource(contextWrapper, dataSource);
      log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
   }

   @Override
   public final void setSourceDescriptor(final FileDescriptor fileDescriptor) throws IOException {
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
      log.append(fileDescriptor);
      log.append(NativeStrings.getInstance().decodeString(""));
      // The descriptor's validity is recorded before setDataSource, which can throw on an invalid
      // descriptor.
      log.append(fileDescriptor.valid());
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
      player.setDataSource(fileDescriptor);
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
   }

   @Override
   public final void setSourcePath(final String dataSource) throws IOException {
      log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
      log.append(dataSource);
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
      player.setDataSource(dataSource);
      log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
   }

   @Override
   public final void onCompletion(final MediaPlayer mediaPlayer) {
      listener.prepareNext();
      log.append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
   }

   @Override
   public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
      AppUtils.logLong(
         NativeStrings.getInstance().decodeBytes(new byte[] {}),
         NativeStrings.getInstance().decodeBytes(new byte[] {}) + messageCallback
      );
      // If a load is still waiting for its result, the failure goes to its callback; otherwise the
      // error happened during playback and playback is stopped.
      if (messageCallback != null) {
         final Message message = new Message();
         message.obj = new Object[] { sourceKey, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[] {})) };
         message.arg1 = 65485;
         messageCallback.handleMessage(message);
         messageCallback = null;
      } else {
         listener.stopPlayback();
      }
      log.append(NativeStrings.getInstance().decodeInts(new int[] {}));
      return true;
   }
}
