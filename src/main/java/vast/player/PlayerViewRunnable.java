/*
 * Runs one of two static calls on the given VastVideoAdPlayerView, chosen by kind: kind 0 calls d,
 * and any other kind calls b.
 */
package vast.player;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class PlayerViewRunnable implements Runnable {
   public final int kind;
   public final VastVideoAdPlayerView view;

   public PlayerViewRunnable(VastVideoAdPlayerView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      VastVideoAdPlayerView view = this.view;
      switch(kind) {
      case 0:
         VastVideoAdPlayerView.d(view);
         break;
      default:
         VastVideoAdPlayerView.b(view);
      }

   }
}
