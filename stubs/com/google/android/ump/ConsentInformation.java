// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform).
package com.google.android.ump;

/** Consent state of the user; the stand-in never reaches the consent server. */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }
}
