// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform).
package com.google.android.ump;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }
}
