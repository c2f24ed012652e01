/*
 * Passes a caller-built Intent through unchanged and remembers the request code stored in its
 * extra, so parseResult can pair the result with that code.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import app.contract.ResultContract;

public final class PickResultContract extends ResultContract {

  /**
   * Each createIntent call sets this and parseResult reads it, so it reflects the most recent
   * launch; an Intent without the extra sets it to -1.
   */
  public int pendingRequestCode = -11111234;

  public PickResultContract(UserActionLauncher host) {}

  @Override
  public final Intent createIntent(Context context, Object input) {
    Intent pickIntent = (Intent) input;
    pendingRequestCode = pickIntent.getIntExtra(UserActionLauncher.EXTRA_REQUEST_CODE, -1);
    return pickIntent;
  }

  @Override
  public final Object parseResult(int resultCode, Intent data) {
    return new ActivityResultData(pendingRequestCode, resultCode, data);
  }
}
