/*
 * Passes the result of a Google sign-in task to the DriveBackupManager it was built with: a
 * success result is cast to GoogleSignInAccount and handed on, and a failure hands on its
 * exception.
 */
package app.cache;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.audio.recognition.ui.screen.page.DriveBackupManager;

/** Listener for Google sign-in results. */
public final class SignInListener implements OnSuccessListener, OnFailureListener {
	public final DriveBackupManager owner;

	public SignInListener(DriveBackupManager owner) {
		 this.owner = owner;
	}

	@Override
	public final void onSuccess(Object result) {
		 DriveBackupManager.dispatchSignInAccount(owner, (GoogleSignInAccount) result);
	}

	@Override
	public final void onFailure(Exception e) {
		 DriveBackupManager.dispatchSignInFailure(owner, e);
	}
}
