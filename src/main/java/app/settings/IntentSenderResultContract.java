/*
 * Launches an IntentSenderRequest by wrapping it as an extra in an Intent, and turns the outcome
 * into an ActivityResultData with request code 1018. The action and the extra key are built from
 * NativeStrings when the object is created, so every launch reuses the same values.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.IntentSenderRequest;

import app.contract.ResultContract;

import util.nativestrings.NativeStrings;

public final class IntentSenderResultContract extends ResultContract {
  /**
   * createIntent uses this as the Intent action, and extraKey as the name of the extra that holds
   * the request.
   */
  public final String action =
      NativeStrings.getInstance().decodeString("")
          + NativeStrings.getInstance().decodeString("");
  public final String extraKey;

  public IntentSenderResultContract(UserActionLauncher host) {
    StringBuilder builder = new StringBuilder()
        .append(NativeStrings.getInstance().decodeBytes(new byte[] {}));
    extraKey = android.support.v4.media.d_2.l(NativeStrings.getInstance(),
        new int[] {}, builder);
    NativeStrings.getInstance().decodeInts(new int[] {});
    NativeStrings.getInstance().decodeString("");
  }

  @Override
  public final Intent createIntent(Context context, Object input) {
    // The input must be an IntentSenderRequest; any other type fails the cast.
    IntentSenderRequest request = (IntentSenderRequest) input;
    return new Intent(action).putExtra(extraKey, request);
  }

  @Override
  public final Object parseResult(int resultCode, Intent data) {
    // Every result from this contract carries request code 1018, whatever the input was.
    return new ActivityResultData(1018, resultCode, data);
  }
}
