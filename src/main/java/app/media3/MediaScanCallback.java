/*
 * Receives MediaScannerConnection callbacks for a MediaScanner and updates that scanner's shared
 * state as each path is reported. A connect starts a background thread. Each completed scan
 * advances scanIndex and the progress display, and records media-suffixed paths while scanLimit is
 * positive. Once every entry of paths has reported, it either starts another pass or calls finish.
 */
package app.media3;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;

import config.AppConfig;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.feed.ads.DispatchTask;
import app.progress.ProgressController;

import java.util.ArrayList;

public final class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
   public final MediaScanner owner;

   public MediaScanCallback(MediaScanner owner) {
      this.owner = owner;
   }

   @Override
   public final void onMediaScannerConnected() {
      (new Thread(new DispatchTask(this, 9))).start();
   }

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      MediaScanner scanner = this.owner;
      // Both null is treated as no scan result at all and ends the run at once, without counting.
      if (path == null && uri == null) {
         scanner.finish(uri, path);
      } else {
         if (path != null && path.endsWith(AppConfig.get().mediaSuffix)) {
            // scanLimit is read from settings lazily; if limit2 is zero the lookup repeats on
            // every callback and nothing is recorded.
            if (scanner.scanLimit == 0) {
               scanner.scanLimit = scanner.settings.limit2;
            }

            if (scanner.scanLimit > 0) {
               if (scanner.scannedFiles == null) {
                  scanner.scannedFiles = new ArrayList<>();
               }

               scanner.scannedFiles.add(path);
               Uri.parse(path);
               // Keys 9, 2 and 7 are MediaMetadataRetriever's duration, artist and title; the
               // values are discarded, so only the parse can throw.
               MediaMetadataRetriever retriever = new MediaMetadataRetriever();
               try {
                  retriever.setDataSource(NetworkApplication.instance, uri);
                  String duration = retriever.extractMetadata(9);
                  retriever.extractMetadata(2);
                  retriever.extractMetadata(7);
                  Integer.parseInt(duration);
               } catch (RuntimeException e) {
                  // A file the scan failed on (no uri) or without a duration is counted all the same.
               }
            }
         }

         // Every reported path counts here, media or not, and the progress display shows the
         // running count with the path.
         int index = ++scanner.scanIndex;
         ProgressController progress = scanner.progress;
         if (progress != null) {
            progress.showMessage(index, path);
         }

         // All paths have reported once scanIndex equals paths.length.
         if (scanner.scanIndex == scanner.paths.length) {
            if (scanner.ready && scanner.listener != null) {
               NetworkApplication.instance.getContentResolver().unregisterContentObserver(scanner.listener);
               scanner.listener = null;
               // With scanning still set, the observer has been dropped, a UI task is posted, and
               // the index resets so the next pass counts from zero; finish is skipped.
               if (scanner.scanning) {
                  Activity activity = scanner.activity;
                  if (activity != null) {
                     activity.runOnUiThread(new DeferredTask(scanner, 2));
                  }

                  // Start another scan pass
                  scanner.scanIndex = 0;
                  scanner.completedListener.onMediaScannerConnected();
                  return;
               }
            }

            scanner.finish(uri, path);
         }
      }
   }
}
