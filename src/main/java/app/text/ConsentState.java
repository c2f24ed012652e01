/*
 * Holds one mutable consent status, UNKNOWN until code assigns what the consent library reported.
 */
package app.text;

import com.google.android.ump.ConsentInformation;

/** The consent information last received. */
public final class ConsentState {
    public ConsentInformation.PrivacyOptionsRequirementStatus status = ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN;
}
