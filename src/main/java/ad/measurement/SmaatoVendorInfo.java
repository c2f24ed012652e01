package ad.measurement;

public final class SmaatoVendorInfo {
    /** Name of the library vendor. */
    public final String vendorName = "Smaato";

    /** Version of the library. */
    public final String vendorVersion = "22.5.1";
}
