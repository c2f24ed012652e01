package auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.translate.ModelHolder;

/** The intents that start Google sign-in, and the sign-in code's log. */
public final class SignInIntents {
    public static final ModelHolder.Logger LOGGER = new ModelHolder.Logger("GoogleSignInCommon");

    private SignInIntents() {
    }

    /** Google's sign-in screen for this app; its answer comes back to onActivityResult. */
    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
