package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The contracts that UserActionLauncher registers: each turns its input into the intent to start
 * and the activity's result into what its ActivityResultDispatcher expects.
 */
public abstract class ResultContract extends ActivityResultContract<Object, Object> {

    @Override
    public abstract Intent createIntent(Context context, Object input);

    @Override
    public abstract Object parseResult(int resultCode, Intent data);
}
