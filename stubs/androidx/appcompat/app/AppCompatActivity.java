// Stand-in for androidx.appcompat:appcompat (AppCompatActivity), which Maven Central does not serve as a jar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import androidx.appcompat.widget.Toolbar;

/** An Activity whose action bar can be a Toolbar of its layout. */
public class AppCompatActivity extends Activity {

    /**
     * Makes the toolbar the window's action bar; as with the library, this throws
     * IllegalStateException when the window's theme already supplies an action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    private final SparseArray<Registration<?, ?>> mRegistrations = new SparseArray<>();
    private int mNextRequestCode = 0x10000;

    /**
     * Registers a contract and its callback; the launcher starts the contract's intent for a
     * result, and the parsed result is handed to the callback in onActivityResult.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        final int requestCode = mNextRequestCode++;
        mRegistrations.put(requestCode, new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                Intent intent = contract.createIntent(AppCompatActivity.this, input);
                startActivityForResult(intent, requestCode, options == null ? null : options.toBundle());
            }

            @Override
            public void unregister() {
                mRegistrations.remove(requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = mRegistrations.get(requestCode);
        if (registration != null) {
            registration.dispatch(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void dispatch(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
