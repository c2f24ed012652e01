/*
 * Immutable holder pairing a request code and a result code with the returned Intent, built by the
 * result contracts here.
 */
package app.settings;

import android.content.Intent;

public final class ActivityResultData {
  public final int requestCode; public final int resultCode; public final Intent data;

  public ActivityResultData(int request, int result, Intent data) {
    this.requestCode = request;
    this.resultCode = result;
    this.data = data;
  }
}
