package app.settings;

import android.content.Intent;

import app.contract.ResultContract;

public final class PickResultContract extends ResultContract {

  public int pendingRequestCode = -11111234;

  public PickResultContract(ActivityHost host) {}

  @Override
  public final Intent createIntent(androidx.activity.i_2 context, Object input) {
    Intent pickIntent = (Intent) input;
    pendingRequestCode = pickIntent.getIntExtra(ActivityHost.EXTRA_REQUEST_CODE, -1);
    return pickIntent;
  }

  @Override
  public final Object parseResult(int resultCode, Intent data) {
    return new ActivityResultData(pendingRequestCode, resultCode, data);
  }
}
