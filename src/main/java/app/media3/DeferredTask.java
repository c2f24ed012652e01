/*
 * Runs one of three MediaScanner actions chosen by the action code: 0 refreshes the owning
 * activity's media list, 1 watches external audio content for changes, and any other value asks
 * the activity to reload on the UI thread.
 */
package app.media3;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.observer.ContentChangeObserver;

public final class DeferredTask implements Runnable {

   public final int action;
   public final MediaScanner target;


   public DeferredTask(MediaScanner target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         MediaScanner owner = this.target;
         owner.activity.refreshMediaList();
         return;
      case 1:
         MediaScanner scanner = this.target;
         ContentResolver resolver = NetworkApplication.instance.getContentResolver();
         Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
         // Observer callbacks are delivered on the main looper.
         ContentChangeObserver observer = new ContentChangeObserver(scanner, new Handler(Looper.getMainLooper()), 2);
         scanner.listener = observer;
         // The observer is stored on the scanner first; true also reports changes to URIs below
         // the audio collection.
         resolver.registerContentObserver(uri, true, observer);
         return;
      default:
         this.target.activity.reloadOnUiThread();
      }
   }
}
