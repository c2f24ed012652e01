/*
 * Entry in the picker list: type is the id saved as resourceId, path is a custom file, and bitmap
 * holds a loaded thumbnail.
 */
package app.settings;

import android.graphics.Bitmap;

public final class ThumbItem {
  public final String path; public final int type; public Bitmap bitmap;

  public ThumbItem(int type, String path) {
    this.type = type;
    this.path = path;
  }
}
