/*
 * Routes an activity result to a UserActionLauncher according to the mode fixed at construction.
 * Modes 0 and 1 expect an ActivityResultData and pass its three fields to handleActivityResult.
 * Any other mode treats the result as a Uri and reports it through onCropResult.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultDispatcher implements ActivityResultCallback {

  public final int mode; public final UserActionLauncher target;

  public ActivityResultDispatcher(UserActionLauncher target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onActivityResult(Object result) {
    int switchRes = this.mode;
    final UserActionLauncher target = this.target;
    switch (switchRes) {
      case 0:
        ActivityResultData data = (ActivityResultData) result;
        target.handleActivityResult(data.requestCode, data.resultCode, data.data);
        break;
      case 1:
        ActivityResultData data2 = (ActivityResultData) result;
        target.handleActivityResult(data2.requestCode, data2.resultCode, data2.data);
        break;
      default:
        // A null Uri is reported as RESULT_CANCELED with an empty Intent, and a non-null one as
        // RESULT_OK with the Uri set as the Intent's data.
        Uri uri = (Uri) result;
        if (uri != null) {
          target.onCropResult(
              Activity.RESULT_OK, new Intent().setData(uri));
        } else {
          target.onCropResult(
              Activity.RESULT_CANCELED, new Intent());
        }
        break;
    }
  }
}
