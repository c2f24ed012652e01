package app.media3;

import java.io.File;

/**
 * Pairs a file with a pending flag that starts false.
 */
public final class PendingFile {

   public final File file;
   public boolean pending = false;

   public PendingFile(File file) {
      this.file = file;
   }
}
