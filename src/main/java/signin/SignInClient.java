package signin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import api.ApiOptions;
import auth.SignInStore;

/** Google sign-in for one activity with the options it was made with. */
public final class SignInClient {
    public final Context context;
    public final ApiOptions options;

    public SignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.options = options;
    }

    /**
     * How sign-in can run here: 4 through Google Play services, 2 when they are not installed
     * (sign-in then has no implementation).
     */
    public final int resolveSignInMode() {
        try {
            this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 4;
        } catch (PackageManager.NameNotFoundException e) {
            return 2;
        }
    }

    /** Forgets the signed-in account. */
    public final Task signOut() {
        SignInStore.getInstance(this.context).clear();
        return Tasks.forResult(null);
    }
}
