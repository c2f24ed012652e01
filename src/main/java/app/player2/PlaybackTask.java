/*
 * A Runnable that applies one float value to a target on whatever thread runs it. The mode decides
 * how the target is used: mode 0 sets a MediaPlayerWrapper's playback speed, and any other mode
 * sets a ShazamTrackView's animation progress.
 */
package app.player2;

import android.media.PlaybackParams;

import app.audio.recognition.ui.screen.page.ShazamTrackView;

public final class PlaybackTask implements Runnable {
   public final float value;
   public final int mode;
   public final Object target;

   public PlaybackTask(Object target, final float value, final int mode) {
      this.mode = mode;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      final int mode = this.mode;
      final float value = this.value;
      final Object target = this.target;
      // Mode 0 sets the speed on a MediaPlayerWrapper, any other mode passes the value to a ShazamTrackView.
      switch (mode) {
         case 0: {
            final MediaPlayerWrapper mediaPlayerWrapper = (MediaPlayerWrapper)target;
            // Any exception from setPlaybackParams, including one caused by a null player after
            // release, is printed and swallowed, so the thread ends without propagating it.
            try {
               mediaPlayerWrapper.player.setPlaybackParams(new PlaybackParams().setSpeed(value));
            }
            catch (Exception ex) {
               ex.printStackTrace();
            }
            break;
         }
         default: {
            ((ShazamTrackView) target).setAnimationProgress(value);
            break;
         }
      }
   }
}
