package netutil;

import java.util.regex.Pattern;

/**
 * Network helpers.
 */
public final class NetUtils {
    /** Matches host names that are IPv4 or IPv6 literals, which are verified as IP addresses. */
    public static final Pattern IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private NetUtils() {
    }
}
