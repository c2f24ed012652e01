package ad.measurement;

import java.net.URL;

/** Represents verification scripts and parameters required for running the scripts. */
public final class VerificationScript {
    /** Key identifying the vendor. */
    public final String vendorKey;

    /** URL to the verification script. */
    public final URL scriptUrl;

    /** Parameters for the script. */
    public final String verificationParams;

    public VerificationScript(
            String vendorKey,
            URL scriptUrl,
            String verificationParams) {

        this.vendorKey = vendorKey;
        this.scriptUrl = scriptUrl;
        this.verificationParams = verificationParams;
    }
}
