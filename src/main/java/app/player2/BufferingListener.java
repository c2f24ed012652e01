/*
 * Copies each buffering percentage that a MediaPlayer reports into the owning wrapper's
 * bufferPercent field, which the wrapper's reset sets back to zero.
 */
package app.player2;

import android.media.MediaPlayer;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
   public final MediaPlayerWrapper owner;

   public BufferingListener(final MediaPlayerWrapper owner) {
      this.owner = owner;
   }

   @Override
   public final void onBufferingUpdate(final MediaPlayer mediaPlayer, final int bufferPercent) {
      this.owner.bufferPercent = bufferPercent;
   }
}
