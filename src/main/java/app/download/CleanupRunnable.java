/*
 * Refills a CleanTask with the library tracks it should process, then either reports that none
 * qualify or has the task's client bind a service. Choosing tracks from the shared
 * NetworkApplication library resets their lastPlayedIndex, and the library is then passed to
 * AdRequestManager. With force set, the chosen tracks' sizes are totalled and compared with the
 * owner's free space first, and a shortfall posts a size message instead of binding.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.cache.TaggedValue;

import app.config.PrefsStore;

import app.content.AppUtils;

import app.feed.ads.DispatchTask;

import app.media.bluetooth.MediaTrack;

import work.cache.AdRequestManager;

import app.player.ui2.SyncController;

public final class CleanupRunnable implements Runnable {
  public final CleanTask task;
  public final boolean force;
  public final int flags;

  public CleanupRunnable(CleanTask cleanTask, boolean z, int i) {
    this.task = cleanTask;
    this.force = z;
    this.flags = i;
  }

  @Override
  public final void run() {
    AppUtils.logLong(CleanTask.class.getSimpleName(), NativeStrings.getInstance().decodeInts(new int[]{}));
    CleanTask cleanTask = this.task;
    // Clears results from any earlier run so the total starts at zero.
    cleanTask.totalSize = 0;
    cleanTask.entries.clear();
    cleanTask.files.clear();
    boolean z = this.force;
    for (Object item : NetworkApplication.instance.library.tracks) {
      MediaTrack mediaTrack = (MediaTrack) item;
      int i = mediaTrack.lastPlayedIndex;
      // Index 2 is reset to 0 and kept. Indexes 0 and 1 are kept unchanged. Any other index is
      // kept and reset only if the client allows the track's type; otherwise the track is skipped.
      boolean z2 = true;
      if (i == 2) {
        mediaTrack.lastPlayedIndex = 0;
      } else if (i != 0 && i != 1) {
        if (cleanTask.client.isAllowed(mediaTrack.type)) {
          mediaTrack.lastPlayedIndex = 0;
        } else {
          z2 = false;
        }
      }
      if (z2) {
        cleanTask.entries.add(mediaTrack);
        // Sizes are summed only under force, so without it totalSize stays 0.
        if (z) {
          cleanTask.totalSize += mediaTrack.size;
        }
      }
    }
    AdRequestManager.getInstance().replaceAll(NetworkApplication.instance.library.tracks);
    AppUtils.logLong(CleanTask.class.getSimpleName(), NativeStrings.getInstance().decodeInts(new int[]{}) + cleanTask.entries.size());
    // No tracks qualify, so this posts DispatchTask kind 23 on the main thread, stores -1 as both
    // sync state and saved count, and returns without binding.
    if (cleanTask.entries.isEmpty()) {
      new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 23));
      PrefsStore prefsStore = cleanTask.status;
      SyncController.INSTANCE.state = -1;
      prefsStore.saveCount(-1);
      return;
    }
    cleanTask.scanFiles(z);
    AppUtils.logLong(CleanTask.class.getSimpleName(), NativeStrings.getInstance().decodeBytes(new byte[]{}));
    if (z) {
      // A free-space value of -1 skips the check and binds. Otherwise strictly more free space is
      // needed: 300 MB needed with 300 MB free posts tag 12 and binds nothing.
      long freeSpace = cleanTask.owner.getFreeSpace();
      if (freeSpace != -1) {
        if (freeSpace > cleanTask.totalSize) {
          AppUtils.logLong(CleanTask.class.getSimpleName(), NativeStrings.getInstance().decodeBytes(new byte[]{}));
          cleanTask.client.bindService(this.flags);
          return;
        } else {
          cleanTask.client.postEvent(new TaggedValue(12, Formatter.formatFileSize(NetworkApplication.instance, cleanTask.totalSize) + NativeStrings.getInstance().decodeInts(new int[]{}) + Formatter.formatFileSize(NetworkApplication.instance, freeSpace)));
          return;
        }
      }
    }
    AppUtils.logLong(CleanTask.class.getSimpleName(), NativeStrings.getInstance().decodeBytes(new byte[]{}));
    cleanTask.client.bindService(this.flags);
  }
}
