/*
 * Writes audio into Android's MediaStore and manages its pending state and write access.
 * openNewOutput picks a volume and a relative folder from the media type, renames around
 * display-name clashes in that folder, inserts a pending row and opens a stream to it, retrying
 * the insert with changed values when it is rejected. writeStream fills that stream from an input
 * and then clears the pending flag, or deletes the row on failure, and convertTrack builds on it
 * to re-file a track under another type and swap it in the library. publish and requestWriteAccess
 * test write access by toggling is_pending and, when refused, store a PendingRequest on the
 * application instance and launch the system consent flow with request code 1018.
 */
package media;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.media.d_2;
import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.FileAction;
import app.cache.MediaItem;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.settings.UserActionLauncher;
import app.stats.StatsReporter;
import app.storage.StorageProvider;

import app.playlist.AudiobookTrack;

import com.google.android.gms.internal.ads.nh1;

import ads.banner.controller.TrackItem;

import app.bridge.PodcastTrack;

import app.request.PendingRequest;

import app.ui.SpecialTrack;

import util.nativestrings.NativeStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class MediaStoreWriter {
   /**
    * Filled by the static initializer from localized strings: five entries on API 31 and above,
    * four below.
    */
   public static final String[] permissions;
   /**
    * Parallel to permissions in length: 0, 4, 5, 6, 7 on API 31 and above, with type 6 dropped
    * below 31.
    */
   public static final int[] mediaTypes;

   /**
    * Deletes the row with no selection, so the whole item behind the uri goes; exceptions reach
    * the caller, which is why writeStream and convertTrack wrap their calls.
    */
   public static void deleteUri(Uri uri) {
      NetworkApplication.instance.getContentResolver().delete(uri, (String)null, (String[])null);
   }

   /**
    * Setting is_pending to 0 ends the pending state set by openNewOutput; a failure is printed and
    * reported as event 262 but not rethrown, so writeStream still hands back the uri.
    */
   public static void clearPending(Uri uri) {
      try {
         ContentValues values = new ContentValues();
         values.put("is_pending", 0);
         NetworkApplication.instance.getContentResolver().update(uri, values, (String)null, (String[])null);
      } catch (Exception e) {
         e.printStackTrace();
         (new StatsReporter()).log(262, NativeStrings.getInstance().decodeString("") + e.getMessage() + NativeStrings.getInstance().decodeString("") + e.getClass().getSimpleName() + NativeStrings.getInstance().decodeInts(new int[]{}) + uri);
      }

   }

   /**
    * Builds an absolute file path: the volume part is the configured primary volume path when
    * volumeName equals the configured primary name, otherwise it is formed from the storage root
    * path and volumeName; the relative path and then the display name follow.
    */
   public static String buildPath(String volumeName, String displayName, String relativePath) {
      StringBuilder builder = new StringBuilder();
      builder.append(volumeName.equals(AppConfig.get().primaryVolumeName) ? AppConfig.get().primaryVolumePath : d_2.k(new StringBuilder(), AppConfig.get().storageRootPath, volumeName));
      NativeStrings strings = NativeStrings.getInstance();
      // A null relative path is replaced by a decoded default, and a given one gets a decoded
      // prefix unless it already starts with the decoded marker.
      if (relativePath == null) {
         relativePath = strings.decodeInts(new int[]{});
      } else {
         if (!relativePath.startsWith(strings.decodeInts(new int[]{}))) {
            relativePath = NativeStrings.getInstance().decodeString("") + relativePath;
         }
      }
      return d_2.k(builder, relativePath, displayName);
   }

   /**
    * Returns true only when both updates succeed. Writing is_pending needs write access to the
    * item, so a refusal shows up as RecoverableSecurityException rather than changing anything
    * visible.
    */
   public static boolean publish(MediaTrack track, boolean askUser) {
      try {
         ContentValues values = new ContentValues();
         values.put("is_pending", 1);
         NetworkApplication.instance.getContentResolver().update(AppUtils.getTrackUriById(track.id), values, (String)null, (String[])null);
         values.put("is_pending", 0);
         NetworkApplication.instance.getContentResolver().update(AppUtils.getTrackUriById(track.id), values, (String)null, (String[])null);
         return true;
      } catch (RecoverableSecurityException e) {
         e.printStackTrace();
         // With askUser, the track is remembered as the pending request before the system's own
         // user action is launched under request code 1018, so the result handler can resume with
         // it; without askUser the method just returns false.
         if (askUser) {
            NetworkApplication.instance.pendingRequest = new PendingRequest(track);
            IntentSender intentSender = e.getUserAction().getActionIntent().getIntentSender();
            UserActionLauncher launcher = NetworkApplication.instance.userActionLauncher;
            Intent intent = new Intent().putExtra(UserActionLauncher.EXTRA_REQUEST_CODE, 1018);
            IntentSenderRequest request = new IntentSenderRequest(intentSender, intent, 0, 0);
            launcher.intentSenderLauncher.launch(request, null);
         }
      } catch (Exception e) {
         // Any other failure is reported with the track, stack trace and uri and also yields
         // false.
         String trace = AppUtils.stackTraceToString(e);
         (new StatsReporter()).log(262, NativeStrings.getInstance().decodeBytes(new byte[]{}) + track.toString() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + trace + NativeStrings.getInstance().decodeInts(new int[]{}) + AppUtils.getTrackUriById(track.id));
      }

      return false;
   }

   /**
    * Returns true when every track passes publish, which includes an empty entry list. Entries
    * that are not MediaTrack are expanded through library.getTracks, and publish is called with
    * askUser false so no dialog opens per track.
    */
   public static boolean requestWriteAccess(EntryList entries, FileAction action) {
      EntryList failed = new EntryList();
      Iterator iterator = (new EntryList(entries)).iterator();

      while(iterator.hasNext()) {
         MediaItem item = (MediaItem)iterator.next();
         if (item instanceof MediaTrack) {
            MediaTrack track = (MediaTrack)item;
            if (!publish(track, false)) {
               failed.add(track);
            }
         } else {
            Iterator tracks = NetworkApplication.instance.library.getTracks(item, null).iterator();

            while(tracks.hasNext()) {
               MediaTrack track = (MediaTrack)tracks.next();
               if (!publish(track, false)) {
                  failed.add(track);
               }
            }
         }
      }

      // Failures are gathered into one createWriteRequest, so the user sees a single consent
      // screen for all failed uris.
      if (failed.isEmpty()) {
         return true;
      } else {
         // The original entries and the action are stored, not just the failed tracks, so the
         // whole action can run again once access is granted.
         NetworkApplication.instance.pendingRequest = new PendingRequest(action, entries);
         List uris = (List)failed.stream().map(entry -> AppUtils.getTrackUriById(((MediaTrack)entry).id)).collect(Collectors.toList());
         PendingIntent pendingIntent = MediaStore.createWriteRequest(NetworkApplication.instance.getContentResolver(), uris);
         UserActionLauncher launcher = NetworkApplication.instance.userActionLauncher;
         // With no launcher no dialog appears, yet the pending request is still stored and false
         // returned; launch errors are printed only.
         if (launcher != null) {
            try {
               IntentSender intentSender = pendingIntent.getIntentSender();
               Intent intent = new Intent().putExtra(UserActionLauncher.EXTRA_REQUEST_CODE, 1018);
               IntentSenderRequest request = new IntentSenderRequest(intentSender, intent, 0, 0);
               launcher.intentSenderLauncher.launch(request, null);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         return false;
      }
   }

   /**
    * Returns the new item's uri after a full copy, or null after any failure. openNewOutput is
    * called with skipExisting false, so a clash yields a renamed file instead of an empty pair.
    */
   public static Uri writeStream(String path, String displayName, long duration, InputStream input, String mimeType, int type) {
      Pair pair = openNewOutput(path, displayName, duration, mimeType, type, false);
      Uri uri = (Uri)pair.first;
      OutputStream output = (OutputStream)pair.second;

      try {
         // Throws when no config is available, which sends the copy into the failure path before
         // anything is written.
         Objects.requireNonNull(AppConfig.get());
         byte[] buffer = new byte[16384];

         int read;
         // Copies in 16 KiB chunks and stops on a read of 0 or -1; if openNewOutput gave no
         // stream, the first write throws and lands in the catch below.
         while((read = input.read(buffer)) > 0) {
            output.write(buffer, 0, read);
         }

         clearPending(uri);
      } catch (Exception e) {
         try {
            e.printStackTrace();
            (new StatsReporter()).log(262, NativeStrings.getInstance().decodeString("") + e.getMessage() + NativeStrings.getInstance().decodeInts(new int[]{}) + e.getClass().getSimpleName());
            // the copy is incomplete: its pending item is removed and no uri is handed back
            deleteUri(uri);
         } catch (Exception e1) {
            e1.printStackTrace();
         }
         uri = null;
      } finally {
         // Both streams are closed here on success and failure alike; the output is null-checked
         // because every insert attempt in openNewOutput may have failed.
         try {
            input.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         try {
            if (output != null) {
               output.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

      }

      return uri;
   }

   /**
    * Returns null when the track already has the target type, and also when the copy or its lookup
    * fails; the original is deleted only after the copy has replaced it in the library.
    */
   public static MediaTrack convertTrack(String path, MediaTrack track, int type) {
      if (track.mediaType == type) {
         return null;
      } else {
         // set once the copy is in the library, so the original gets removed afterwards
         boolean deleteOriginal = false;
         MediaTrack converted = null;

         try {
            // The original is read through its content uri and written by writeStream into the
            // folder and flags chosen for the new type.
            InputStream input = NetworkApplication.instance.getContentResolver().openInputStream(AppUtils.getTrackUriById(track.id));
            Uri uri = writeStream(path, track.displayName, track.duration, input, (String)null, type);
            NativeStrings strings = NativeStrings.getInstance();
            int[] tag = new int[]{741945638, 443029042, 539299655, 555435068, 1142886190, 1344148520, 87168268};
            AppUtils.logLong(strings.decodeInts(tag), NativeStrings.getInstance().decodeString("") + uri);
            if (uri != null) {
               // The new row is read back to get its id, volume, relative path and display name,
               // which may differ from the requested name after clash renaming.
               Cursor cursor = NetworkApplication.instance.getContentResolver().query(uri, new String[]{"", "relative_path", "volume_name", "_display_name"}, (String)null, (String[])null, (String)null);
               if (cursor != null && cursor.moveToFirst()) {
                  try {
                     long id = cursor.getLong(cursor.getColumnIndexOrThrow(""));
                     String volumeName = cursor.getString(cursor.getColumnIndexOrThrow("volume_name"));
                     String relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
                     String fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                     cursor.close();
                     // When MediaStore gives no relative path, one is derived from the new item's
                     // uri, and a decoded default is used if that also fails.
                     if (relativePath == null) {
                        relativePath = UriHelper.getPathFromUri(AppUtils.getTrackUriById(id));
                        if (relativePath == null) {
                           relativePath = NativeStrings.getInstance().decodeBytes(new byte[]{});
                        }
                     }

                     String name = track.displayName;
                     // The title is used when displayName is null or is the very
                     // MediaItem.defaultName object; this is a reference comparison.
                     if (name == null || name == MediaItem.defaultName) {
                        name = track.title;
                     }

                     String fullPath = buildPath(volumeName, fileName, relativePath);
                     // Type 0 yields MediaTrack, 4 SpecialTrack, 5 PodcastTrack, 6 AudiobookTrack,
                     // and any other type TrackItem.
                     if (type == 0) {
                        converted = new MediaTrack(name, fullPath, id);
                     } else if (type == 4) {
                        converted = new SpecialTrack(name, fullPath, id);
                     } else if (type == 5) {
                        converted = new PodcastTrack(name, fullPath, id);
                     } else if (type == 6) {
                        converted = new AudiobookTrack(name, fullPath, id);
                     } else {
                        converted = new TrackItem(name, fullPath, id);
                     }

                     // The old entry is removed before the new one is added; deleteOriginal is set
                     // only after both calls return.
                     NetworkApplication.instance.library.removeItem(track);
                     NetworkApplication.instance.library.addTrack(converted);
                     deleteOriginal = true;
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (deleteOriginal) {
            try {
               deleteUri(AppUtils.getTrackUriById(track.id));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return converted;
      }
   }

   /**
    * Returns (uri, stream) for a new pending row. With skipExisting and a name clash it returns
    * (null, null); when every insert attempt fails the stream is null and the uri may be null or
    * point at a row that could not be opened.
    */
   public static Pair openNewOutput(String path, String displayName, long duration, String mimeType, int type, boolean skipExisting) {
      String relativePath = path;
      String fileName = displayName;
      String mime = mimeType;
      Iterator<String> volumes = MediaStore.getExternalVolumeNames(NetworkApplication.instance).iterator();
      // The primary volume is the default; only the type 0 branch below can switch to the other
      // volume.
      String volume = "external_primary";
      String otherVolume = null;

      // first external volume that is not the primary one
      while(volumes.hasNext()) {
         String name = volumes.next();
         if (!name.equals("external_primary")) {
            otherVolume = name;
            break;
         }
      }

      // The description string only feeds the log and the failure reports and plays no part in the
      // insert.
      StringBuilder descriptionBuilder = new StringBuilder();
      descriptionBuilder.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
      descriptionBuilder.append(path);
      descriptionBuilder.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
      descriptionBuilder.append(duration);
      descriptionBuilder.append(NativeStrings.getInstance().decodeString(""));
      descriptionBuilder.append(displayName);
      descriptionBuilder.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
      descriptionBuilder.append(mimeType);
      descriptionBuilder.append(NativeStrings.getInstance().decodeString(""));
      descriptionBuilder.append(type);
      descriptionBuilder.append(NativeStrings.getInstance().decodeString(""));
      descriptionBuilder.append(otherVolume == null ? NativeStrings.getInstance().decodeString("") : otherVolume);
      String description = descriptionBuilder.toString();
      // For type 0, a path naming the other volume switches the target to that volume and strips
      // its segment, otherwise StorageProvider.volumePrefix is stripped; the result is forced
      // under DIRECTORY_MUSIC, so a path already starting with Music is kept as is. A null or
      // empty path becomes Music plus the separator.
      if (type == 0) {
         if (path != null && !path.isEmpty() && !path.equals(NativeStrings.getInstance().decodeBytes(new byte[]{}))) {
            if (otherVolume != null && path.contains(otherVolume)) {
               relativePath = path.replace(NativeStrings.getInstance().decodeString("") + otherVolume + NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeString(""));
               volume = otherVolume;
            } else {
               relativePath = path.replace(StorageProvider.volumePrefix, NativeStrings.getInstance().decodeString(""));
            }

            if (!relativePath.startsWith(Environment.DIRECTORY_MUSIC)) {
               relativePath = Environment.DIRECTORY_MUSIC + NativeStrings.getInstance().decodeInts(new int[]{}) + relativePath;
            }
         } else {
            relativePath = Environment.DIRECTORY_MUSIC + File.separator;
         }
      } else {
         // Other types map to fixed standard folders; type 4 keeps the stripped path when it
         // already contains the audiobooks folder. DIRECTORY_RECORDINGS exists only from API 31,
         // so type 6 falls back to Music below that. For unlisted types a null path stays null.
         switch (type) {
            case 1:
               relativePath = Environment.DIRECTORY_ALARMS + File.separator;
               break;
            case 2:
               relativePath = Environment.DIRECTORY_NOTIFICATIONS + File.separator;
               break;
            case 3:
               relativePath = Environment.DIRECTORY_RINGTONES + File.separator;
               break;
            case 4:
               if (path.contains(Environment.DIRECTORY_AUDIOBOOKS)) {
                  relativePath = path.replace(StorageProvider.volumePrefix, NativeStrings.getInstance().decodeString(""));
                  break;
               }
               relativePath = Environment.DIRECTORY_AUDIOBOOKS + File.separator;
               break;
            case 5:
               relativePath = Environment.DIRECTORY_PODCASTS + File.separator;
               break;
            case 6:
               if (Build.VERSION.SDK_INT >= 31) {
                  relativePath = Environment.DIRECTORY_RECORDINGS + File.separator;
                  break;
               }
               relativePath = Environment.DIRECTORY_MUSIC + File.separator;
               break;
            default:
               if (path != null) {
                  relativePath = Environment.DIRECTORY_MUSIC + File.separator;
               }
               break;
         }
      }

      ContentResolver resolver = NetworkApplication.instance.getContentResolver();
      // Collects the display names already used in the target volume and folder; rows with no
      // relative path are counted as being in the target folder.
      Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"volume_name", "relative_path", "_display_name"}, (String)null, (String[])null, (String)null);
      ArrayList<String> existingNames = new ArrayList<>();
      if (cursor != null && cursor.moveToFirst()) {
         while(!cursor.isAfterLast()) {
            try {
               int volumeIndex = cursor.getColumnIndex("volume_name");
               String rowVolume = volumeIndex >= 0 ? cursor.getString(volumeIndex) : null;
               int pathIndex = cursor.getColumnIndex("relative_path");
               String rowPath;
               if (pathIndex >= 0) {
                  rowPath = cursor.getString(pathIndex);
               } else {
                  rowPath = null;
               }

               if (rowPath == null) {
                  rowPath = relativePath;
               }

               // A row whose volume is null throws on this comparison; the catch reports it and
               // the scan goes on with the next row.
               if (rowVolume.equals(volume) && rowPath.equals(relativePath)) {
                  int nameIndex = cursor.getColumnIndex("_display_name");
                  String rowName;
                  if (nameIndex >= 0) {
                     rowName = cursor.getString(nameIndex);
                  } else {
                     rowName = null;
                  }

                  if (rowName != null) {
                     existingNames.add(rowName);
                  }
               }
            } catch (Exception e) {
               String trace = NativeStrings.getInstance().decodeString("");

               try {
                  StringWriter writer = new StringWriter();
                  e.printStackTrace(new PrintWriter(writer));
                  trace = writer.toString();
               } catch (Exception e1) {
                  e1.printStackTrace();
               }

               StatsReporter reporter = new StatsReporter();
               StringBuilder builder = new StringBuilder();
               builder.append(NativeStrings.getInstance().decodeInts(new int[]{}));
               builder.append(e.getMessage());
               builder.append(NativeStrings.getInstance().decodeString(""));
               builder.append(e.getClass().getSimpleName());
               builder.append(NativeStrings.getInstance().decodeString(""));
               builder.append(trace);
               reporter.log(262, builder.append(nh1.n(nh1.n(NativeStrings.getInstance(), new int[]{}, builder, volume), new int[]{}, builder, relativePath).decodeBytes(new byte[]{})).append(description).toString());
            }

            // Advancing sits outside the try, so a failing row cannot stop the loop from moving
            // on.
            cursor.moveToNext();
         }

         cursor.close();
      }

      // The clash test uses the requested displayName, while the loop tests the changing fileName.
      // If the name with counter 1 and counter 2 are also taken, the loop runs three times and
      // settles on counter 3.
      if (existingNames.contains(displayName)) {
         if (skipExisting) {
            return Pair.create(null, null);
         }

         // add a counter to the name until it is free
         int counter = 0;

         while(existingNames.contains(fileName)) {
            String baseName = displayName.substring(0, displayName.lastIndexOf(NativeStrings.getInstance().decodeInts(new int[]{})));
            String separator = NativeStrings.getInstance().decodeBytes(new byte[]{});
            ++counter;
            fileName = baseName + separator + counter + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})) + displayName.substring(displayName.lastIndexOf(NativeStrings.getInstance().decodeString("")));
         }
      }

      // The insert targets the audio collection of the chosen volume, so the row lands on the
      // volume picked above.
      Uri contentUri = MediaStore.Audio.Media.getContentUri(volume);
      ContentValues values = new ContentValues();
      values.put("_display_name", fileName);
      // Without a mime type, one is built from a decoded prefix and the text after the last
      // decoded separator in fileName, which is why writeFile can pass null.
      values.put("mime_type", mimeType == null ? NativeStrings.getInstance().decodeInts(new int[]{}) + fileName.substring(fileName.lastIndexOf(NativeStrings.getInstance().decodeString("")) + 1) : mime);
      values.put("is_pending", 1);
      // A zero duration is left out of the values entirely.
      if (duration != 0L) {
         values.put("duration", duration);
      }

      values.put("relative_path", relativePath);
      // At most one of these flags is true; types above 6 set none, and is_recording is written
      // only on API 31 and above.
      values.put("is_ringtone", type == 3);
      values.put("is_notification", type == 2);
      values.put("is_alarm", type == 1);
      values.put("is_music", type == 0);
      values.put("is_audiobook", type == 4);
      values.put("is_podcast", type == 5);
      if (Build.VERSION.SDK_INT >= 31) {
         values.put("is_recording", type == 6);
      }

      String valuesText = NativeStrings.getInstance().decodeBytes(new byte[]{}) + values;
      String logTag = NativeStrings.getInstance().decodeBytes(new byte[]{});
      StringBuilder logBuilder = new StringBuilder();
      AppUtils.logLong(logTag, logBuilder.append(nh1.n(NativeStrings.getInstance(), new int[]{}, logBuilder, description).decodeInts(new int[]{})).append(valuesText).toString());
      Uri uri = null;
      OutputStream output;

      // The row is inserted with is_pending 1, so other apps do not see the item until
      // clearPending runs in writeStream.
      try {
         uri = resolver.insert(contentUri, values);
         output = resolver.openOutputStream(uri, NativeStrings.getInstance().decodeString(""));
      } catch (IllegalArgumentException e) {
         String trace = NativeStrings.getInstance().decodeString("");

         try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            trace = writer.toString();
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         if (e.getMessage() != null && e.getMessage().contains(NativeStrings.getInstance().decodeBytes(new byte[]{}))) {
            values.remove("relative_path");
         } else {
            values.put("relative_path", Environment.DIRECTORY_MUSIC + File.separator);
         }

         try {
            uri = resolver.insert(contentUri, values);
            output = resolver.openOutputStream(uri, NativeStrings.getInstance().decodeBytes(new byte[]{}));
         } catch (Exception e1) {
            // The third attempt chooses the generic external audio uri or the volume uri depending
            // on the second failure's message, keeping the values as they stand.
            Uri targetUri = e1.getMessage() != null && e1.getMessage().contains(NativeStrings.getInstance().decodeInts(new int[]{})) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : contentUri;

            try {
               uri = resolver.insert(targetUri, values);
               output = resolver.openOutputStream(uri, NativeStrings.getInstance().decodeInts(new int[]{}));
            } catch (Exception e2) {
               try {
                  StringWriter writer = new StringWriter();
                  e2.printStackTrace(new PrintWriter(writer));
                  trace = trace + NativeStrings.getInstance().decodeBytes(new byte[]{}) + writer.toString();
               } catch (Exception e3) {
                  e3.printStackTrace();
               }

               (new StatsReporter()).log(262, NativeStrings.getInstance().decodeInts(new int[]{}) + e2.getMessage() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + e2.getClass().getSimpleName() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + NativeStrings.getInstance().decodeBytes(new byte[]{}) + volume + NativeStrings.getInstance().decodeString("") + relativePath + NativeStrings.getInstance().decodeBytes(new byte[]{}) + description + NativeStrings.getInstance().decodeString("") + uri + NativeStrings.getInstance().decodeBytes(new byte[]{}) + values + NativeStrings.getInstance().decodeBytes(new byte[]{}) + trace);
               // After three failed attempts, the combined traces are reported as event 262 and no
               // stream is returned.
               output = null;
            }
         }
      } catch (Exception e) {
         String trace = NativeStrings.getInstance().decodeString("");

         try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            trace = writer.toString();
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         // For any other first failure, a single retry drops relative_path, and only a failure of
         // that retry is reported.
         values.remove("relative_path");
         String failure;

         try {
            uri = resolver.insert(contentUri, values);
            output = resolver.openOutputStream(uri, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            failure = null;
         } catch (Exception e1) {
            e1.printStackTrace();
            failure = trace + AppUtils.stackTraceToString(e1);
            output = null;
         }

         if (failure != null) {
            (new StatsReporter()).log(262, NativeStrings.getInstance().decodeString("") + e.getMessage() + NativeStrings.getInstance().decodeString("") + e.getClass().getSimpleName() + NativeStrings.getInstance().decodeInts(new int[]{}) + NativeStrings.getInstance().decodeInts(new int[]{}) + volume + NativeStrings.getInstance().decodeString("") + relativePath + NativeStrings.getInstance().decodeBytes(new byte[]{}) + description + NativeStrings.getInstance().decodeString("") + uri + NativeStrings.getInstance().decodeInts(new int[]{}) + values + NativeStrings.getInstance().decodeInts(new int[]{}) + failure);
         }
      }

      // The uri is returned even when the stream is null, so writeStream can still delete the row.
      return new Pair<>(uri, output);
   }

   /**
    * The null mime type makes openNewOutput derive it from the file name.
    */
   public static Uri writeFile(String path, String displayName, long duration, FileInputStream input, int type) {
      return writeStream(path, displayName, duration, input, (String)null, type);
   }

   static {
      // Runs at class load and reads NetworkApplication.instance, so the application instance must
      // exist before this class is first used.
      int sdk = Build.VERSION.SDK_INT;
      permissions = sdk >= 31 ? new String[]{NetworkApplication.instance.getLocalizedString(2131886558), NetworkApplication.instance.getLocalizedString(2131886319), NetworkApplication.instance.getLocalizedString(2131886341), NetworkApplication.instance.getLocalizedString(2131886579), NetworkApplication.instance.getLocalizedString(2131886322)} : new String[]{NetworkApplication.instance.getLocalizedString(2131886558), NetworkApplication.instance.getLocalizedString(2131886319), NetworkApplication.instance.getLocalizedString(2131886341), NetworkApplication.instance.getLocalizedString(2131886322)};
      mediaTypes = sdk >= 31 ? new int[]{0, 4, 5, 6, 7} : new int[]{0, 4, 5, 7};
   }
}
