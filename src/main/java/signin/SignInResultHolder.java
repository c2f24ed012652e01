package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/** What a sign-in gave: the account (null on failure) and the status. */
public final class SignInResultHolder {
    public final GoogleSignInAccount account;
    public final Status status;

    public SignInResultHolder(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}
