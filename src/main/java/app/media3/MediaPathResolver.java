/*
 * Runs an asynchronous command over a media input, waits for it to finish, then either publishes
 * the output through MediaStoreWriter or leaves it in the cache directory. resolveUri records the
 * uri and delegates to createResult, turning any thrown exception into a result message.
 * createResult takes one of two paths: when cacheFile is set it processes that file, otherwise it
 * reads the uri through the content resolver, passing either a detached file descriptor or a
 * cached copy. On both paths the command list is a leading value, the input path, the strategy's
 * values and an output path under the cache directory. The calling thread waits on lock until the
 * callbacks, which share the one-element status array, report back. The fields running, cancelled,
 * fileName, directory and config decide where the output ends up and what is deleted.
 */
package app.media3;

import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import com.google.android.gms.internal.ads.nh1;
import com.google.android.gms.internal.ads.zl0;

import app.appsetid.MultiHandler;
import config.AppConfig;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import encoding.PlaybackListener;
import ads.banner.controller.BaseMediaItem;
import com.applovin.exoplayer2.a.l_2;
import renletra.lead.media.CacheDownloader;
import app.request.PendingRequest;
import app.signal.SignalHolder;
import app.ui.ImageRef;
import app.work.QueryCallbackRecord;

import app.cache.MediaItem;

import media.MediaStoreWriter;

import util.nativestrings.NativeStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class MediaPathResolver extends CacheDownloader {
   /**
    * Set by resolveUri before createResult runs; createResult reads it only when cacheFile is
    * null, so calling createResult directly without a cacheFile needs it set first.
    */
   public Uri uri = null;

   @Override
   public final ImageRef resolveUri(Uri uri) {
      this.uri = uri;
      // Kept as the fallback, so an exception still returns a result carrying the exception
      // message and no path.
      ImageRef result = new ImageRef();

      try {
         result = this.createResult();
      } catch (Exception e) {
         e.printStackTrace();
         result.message = e.getMessage();
      }

      return result;
   }

   @Override
   public final ImageRef createResult() {
      ImageRef result = new ImageRef();
      // One-element array so the callback objects holding it can write the command's status back;
      // its first entry is what parseCode reads after the wait.
      String[] status = new String[]{nh1.g("", NativeStrings.getInstance())};

      try {
         File source = this.cacheFile;
         if (source != null) {
            // The size goes into details, which are appended to the message only when the command
            // reports failure.
            long length = source.length();
            String details = NativeStrings.getInstance()
               .decodeInts(new int[0])
               + new SignalHolder(10, 0).findSupportedAbi()
               + NativeStrings.getInstance().decodeInts(new int[0])
               + this.cacheFile.getPath()
               + NativeStrings.getInstance().decodeString("")
               + this.strategy.label
               + NativeStrings.getInstance().decodeBytes(new byte[0])
               + Arrays.toString(this.strategy.getValues())
               + NativeStrings.getInstance().decodeInts(new int[0])
               + length;
            // A length of exactly 10000000 adds the path once more, while a length under 1024 also
            // gets the file's text read in.
            if (length == 10000000L) {
               details = details + NativeStrings.getInstance().decodeBytes(new byte[0]) + this.cacheFile.getPath();
            } else if (length < 1024L) {
               details = details
                  + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[0]))
                  + this.cacheFile.getPath();

               // Small files have their content added to the details
               try {
                  Reader reader = new FileReader(this.cacheFile);
                  // The buffer is sized by the byte length, and the single read call fills as much
                  // of it as it returns.
                  char[] buffer = new char[(int)length];
                  reader.read(buffer);
                  String content = new String(buffer);
                  details = details + NativeStrings.getInstance().decodeInts(new int[0]) + content;
               } catch (Exception ignored) {
               }
            }

            // Output goes into the cache directory under fileName, which must be set beforehand
            // because it is cleared at the end of this branch.
            String outputPath = this.appHolder.getCacheDir() + NativeStrings.getInstance().decodeBytes(new byte[0]) + this.fileName;
            ArrayList list = new ArrayList();
            list.add(NativeStrings.getInstance().decodeBytes(new byte[0]));
            list.add(this.cacheFile.getPath());
            list.addAll(Arrays.asList(this.strategy.getValues()));
            list.add(outputPath);
            // Preset so that, unless the callbacks replace it, the status parsed after the wait
            // starts with -1.
            status[0] = "-1" + NativeStrings.getInstance().decodeInts(new int[0]);
            AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[0]), NativeStrings.getInstance().decodeString("") + list);
            // Block until the command callbacks release the lock, held from the start so that their notify comes once this waits
            synchronized (this.lock) {
               // The callback objects receive this, so they can reach lock, status and outputPath;
               // the date passed is 0 when no config is set.
               this.session = PlaybackListener.executeAsync((String[])list.toArray(new String[0]), new PendingRequest(this, status, outputPath, 22), new l_2(this, this.config != null ? this.config.dateModified : 0L));
               try {
                  this.lock.wait();
               } catch (Exception ignored) {
               }
            }

            // A negative code means failure: the message, given a default when the callbacks left
            // none, gets details appended and no path is set.
            result.parseCode(status[0]);
            if (result.code < 0) {
               if (result.message == null) {
                  result.message = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""));
               }

               result.message = result.message + NativeStrings.getInstance().decodeInts(new int[0]) + details;
               return result;
            }

            // While running, the output is copied into directory through MediaStoreWriter with the
            // config's date and, for a BaseMediaItem, its rating; the returned value becomes the
            // message.
            if (this.running) {
               result.message = String.valueOf(MediaStoreWriter.writeFile(this.directory, this.fileName, this.config != null ? this.config.dateModified : 0L, new FileInputStream(new File(outputPath)), this.config instanceof BaseMediaItem ? ((BaseMediaItem) this.config).rating : 0));
               result.path = new File(this.directory, this.fileName).getPath();
            } else {
               // Otherwise the output stays in the cache, and both message and path point at it.
               AppUtils.logLong(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeBytes(new byte[0]) + outputPath);
               result.message = outputPath;
               result.path = outputPath;
            }

            // On cancel only the input cache file is removed; the output in the cache directory
            // stays.
            if (this.cancelled) {
               this.cacheFile.delete();
            }

            // Clearing fileName means each call on this path needs a fresh name set first.
            this.fileName = null;
            return result;
         }

         // Stays -1 when the provider returns no cursor, no row or no duration column, or when the
         // query throws.
         int duration = -1;

         try {
            Cursor cursor = NetworkApplication.instance.getContentResolver().query(this.uri, new String[]{"duration"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
               int columnIndex = cursor.getColumnIndex("duration");
               if (columnIndex >= 0) {
                  duration = cursor.getInt(columnIndex);
               }

               cursor.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         ParcelFileDescriptor descriptor;
         String inputPath;
         NativeStrings.getInstance().decodeString("");
         // The uri's MIME type is mapped to an extension and compared with one value; a null type
         // or an unknown extension makes this line throw, and the outer catch then returns the
         // empty result.
         if (!MimeTypeMap.getSingleton().getExtensionFromMimeType(NetworkApplication.instance.getContentResolver().getType(this.uri)).equals(NativeStrings.getInstance().decodeBytes(new byte[0]))) {
            // The input is passed on through its file descriptor
            descriptor = NetworkApplication.instance
               .getContentResolver()
               .openFileDescriptor(this.uri, NativeStrings.getInstance().decodeBytes(new byte[0]));
            // detachFd hands over the raw descriptor number, so the later close of descriptor
            // leaves it open for the command.
            inputPath = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[0])) + descriptor.detachFd();
         } else {
            // The input is first copied into the cache directory
            descriptor = NetworkApplication.instance
               .getContentResolver()
               .openFileDescriptor(this.uri, NativeStrings.getInstance().decodeInts(new int[0]));
            // The copy is named from the current time in milliseconds plus a suffix, inside the
            // application's cache directory.
            File copy = new File(NetworkApplication.instance.getCacheDir().getPath(), System.currentTimeMillis() + NativeStrings.getInstance().decodeInts(new int[0]));
            FileInputStream input = null;
            FileOutputStream output = null;

            try {
               input = new FileInputStream(descriptor.getFileDescriptor());
               output = new FileOutputStream(copy);
               // Throws when no AppConfig is available, which lands in the catch below and returns
               // the empty result.
               Objects.requireNonNull(AppConfig.get());
               // Copies in 1024-byte chunks until read returns -1 at end of stream.
               byte[] buffer = new byte[1024];

               while (true) {
                  int read = input.read(buffer);
                  if (read == -1) {
                     break;
                  }

                  output.write(buffer, 0, read);
               }

               descriptor.close();
               inputPath = copy.getPath();
            } catch (Exception e) {
               e.printStackTrace();
               // A failed copy returns without running the command; the finally block still closes
               // whichever streams were opened.
               return result;
            } finally {
               if (input != null) {
                  input.close();
               }

               if (output != null) {
                  output.close();
               }
            }
         }

         // Same command shape as the cacheFile path, but the callbacks get the queried duration
         // instead of a date, and status is not preset.
         String outputPath = this.appHolder.getCacheDir() + NativeStrings.getInstance().decodeInts(new int[0]) + this.fileName;
         ArrayList list = new ArrayList();
         list.add(NativeStrings.getInstance().decodeInts(new int[0]));
         list.add(inputPath);
         list.addAll(Arrays.asList(this.strategy.getValues()));
         list.add(outputPath);
         AppUtils.logLong(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeBytes(new byte[0]) + list);
         // Block until the command callbacks release the lock, held from the start so that their notify comes once this waits
         synchronized (this.lock) {
            this.session = PlaybackListener.executeAsync((String[])list.toArray(new String[0]), new PendingRequest(this, status, outputPath, 0), new l_2(this, duration));
            try {
               this.lock.wait();
            } catch (Exception ignored) {
            }
         }

         // Closed only after the wait, so the input stays valid while the command reads it; in the
         // detached case it no longer owns the raw descriptor.
         descriptor.close();
         result.parseCode(status[0]);
         if (this.running) {
            // On this path only a positive code publishes, with date 0; zero or negative returns
            // the status message with no path.
            if (result.code > 0) {
               String directory = this.directory;
               String fileName = this.fileName;
               FileInputStream stream = new FileInputStream(new File(outputPath));
               MediaItem config = this.config;
               result.message = String.valueOf(MediaStoreWriter.writeFile(directory, fileName, 0L, stream, config instanceof BaseMediaItem ? ((BaseMediaItem) config).rating : 0));
               result.path = new File(this.directory, this.fileName).getPath();
            }

            return result;
         }

         // When not running, the output is left in the cache, as on the cacheFile path.
         result.message = outputPath;
         result.path = outputPath;
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return result;
      }
   }
}
