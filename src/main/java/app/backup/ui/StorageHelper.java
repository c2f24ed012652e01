/*
 * Instance wrapper that passes each call to a static helper: checking for a custom URL in
 * AppSettings, getting a track URI by id, testing write access to a path, and looking up a
 * DocumentFile.
 */
package app.backup.ui;

import android.net.Uri;

import app.content.AppUtils;

import app.documents.DocumentFile;

import app.settings.AppSettings;

public class StorageHelper {

   public boolean isEnabled() {
      return AppSettings.getInstance().hasCustomUrl();
   }

   public Uri uriForId(long id) {
      return AppUtils.getTrackUriById(id);
   }

   public boolean isValid(String path) {
      return AppUtils.canWriteToPath(path);
   }

   public DocumentFile lookup(String path) {
      return AppUtils.findDocumentFile(path);
   }
}
