/*
 * Passes a SurfaceHolder's surface to a VAST surface listener. Kind 0 treats the argument as an
 * availability listener, and any other kind treats it as a destruction listener.
 */
package vast.player;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceListenerConsumer implements Consumer {
   public final int kind;
   public final SurfaceHolder holder;

   @Override
   public final void accept(Object listenerObject) {
      int kind = this.kind;
      SurfaceHolder holder = this.holder;
      switch(kind) {
      case 0: {
         VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener)listenerObject;
         Surface surface = holder.getSurface();
         // Nothing is reported while the holder has no surface, so listeners never receive null.
         if (surface != null) {
            Rect frame = holder.getSurfaceFrame();
            // The size comes from the surface frame; for example, a frame Rect(0, 0, 1080, 1920)
            // gives width 1080 and height 1920.
            listener.onSurfaceAvailable(surface, frame.width(), frame.height());
         }
         break;
      }
      default: {
         VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener)listenerObject;
         Surface surface = holder.getSurface();
         if (surface != null) {
            listener.onSurfaceDestroyed(surface);
         }
      }
      }

   }

   public SurfaceListenerConsumer(SurfaceHolder holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }
}
