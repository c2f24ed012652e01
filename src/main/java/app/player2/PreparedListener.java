/*
 * Runs when the wrapper's MediaPlayer finishes preparing asynchronously. It sends the waiting
 * callback a message holding the key captured at loadSource time, with arg1 left at its default of
 * 0 rather than the 65485 used for failures, and then asks the effect source to post an update.
 */
package app.player2;

import android.media.MediaPlayer;
import android.os.Message;

import app.content.AppUtils;
import util.nativestrings.NativeStrings;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
   public final String tag;
   public final MediaPlayerWrapper owner;

   public PreparedListener(final MediaPlayerWrapper owner, final String tag) {
      this.owner = owner;
      this.tag = tag;
   }

   @Override
   public final void onPrepared(MediaPlayer mediaPlayer) {
      AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[] {}), NativeStrings.getInstance().decodeBytes(new byte[] {}));
      final MediaPlayerWrapper mediaPlayerWrapper = this.owner;
      // When no load is waiting, nothing is sent or posted. The callback is not cleared here, so
      // it stays set for a later onError.
      if (mediaPlayerWrapper.messageCallback != null) {
         final Message message = new Message();
         message.obj = new Object[] { this.tag, NativeStrings.getInstance().decodeBytes(new byte[] {}) };
         mediaPlayerWrapper.messageCallback.handleMessage(message);
         mediaPlayerWrapper.dataSource.postUpdate();
      }
   }
}
