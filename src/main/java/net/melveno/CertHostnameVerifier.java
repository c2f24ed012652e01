/*
 * Decides whether a TLS peer's hostname matches its X.509 certificate, for use as a
 * HostnameVerifier. verify takes the peer's first certificate and passes it to matchesCertificate,
 * which compares IP-literal hostnames with the type 7 alternative names and other hostnames with
 * the type 2 names. Only when there are no type 2 names does it fall back to a name read from the
 * subject DN. That DN walk drives a DnParser by hand, resetting its cursor fields and rewriting
 * its character buffer in place as values are unescaped. matchesHostPattern does the final
 * comparison and allows one leading wildcard that covers a single label.
 */
package net.melveno;

import netutil.NetUtils;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import x500.DnParser;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * One shared instance is enough, because the class holds no other fields and each check works
     * only on its arguments.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Gets all the alternative names as a list.
     */
    public static ArrayList getAllSubjectAltNames(final X509Certificate cert) {
        // IP-address entries come first in the result and DNS names second; each call parses the
        // certificate's alternative names twice, once per type.
        final List ipAddresses = CertHostnameVerifier.getSubjectAltNamesByType(cert, 7);
        final List dnsNames = CertHostnameVerifier.getSubjectAltNamesByType(cert, 2);

        final ArrayList result = new ArrayList(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    /**
     * Obtains the subject alternative names of one type.
     *
     * @param cert an X.509 certificate
     * @param type the alternative name type: 2 = DNS name, 7 = IP address
     * @return the names of that type, or an empty list if there are none or the certificate cannot be parsed
     */
    public static List getSubjectAltNamesByType(final X509Certificate cert, final int type) {
        final List result = new ArrayList();
        try {
            // The JDK returns null when the certificate has no subject-alternative-name extension,
            // so that case means no names rather than an error.
            final Collection c = cert.getSubjectAlternativeNames();
            if (c == null) {
                // Collections.EMPTY_LIST is immutable, so callers may read the result but must not
                // add to it.
                return Collections.EMPTY_LIST;
            }

            // Each entry is a List whose first element is the Integer name type and whose second
            // is the value, a String for types 2 and 7.
            for (final Iterator it = c.iterator(); it.hasNext();) {
                final List list = (List) it.next();
                // Entries that are null or too short are skipped rather than failing the whole
                // lookup.
                if (list != null && list.size() >= 2) {
                    final Integer ai = (Integer) list.get(0);
                    // The Integer is unboxed for this comparison, so it compares values and not
                    // object identity.
                    if (ai != null && ai == type) {
                        final String name = (String) list.get(1);
                        if (name != null) {
                            result.add(name);
                        }
                    }
                }
            }
            return result;
        } catch (final CertificateParsingException ignored) {
            // A parse failure is treated like having no names, so the hostname simply fails to
            // match instead of throwing.
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Checks whether the hostname matches the certificate. IP addresses are compared with the
     * IP address Subject-Alts; other hostnames with the "DNS" Subject-Alts, or with the
     * Common-Name when the certificate has no "DNS" Subject-Alts.
     *
     * @param hostname the hostname to validate
     * @param cert the certificate to extract "DNS" Subject-Alt names and Common-Names
     * @return true if the certificate matches the hostname, false otherwise
     */
    public static boolean matchesCertificate(final String hostname, final X509Certificate cert) {
        // Check for an Ipv(4/6) address
        if (NetUtils.IP_ADDRESS.matcher(hostname).matches()) {
            // IP addresses are compared exactly, ignoring case (which matters for IPv6 hex
            // digits); wildcards never apply to them.
            final List ipAddresses = getSubjectAltNamesByType(cert, 7);
            for (int i = 0, size = ipAddresses.size(); i < size; i++) {
                if (hostname.equalsIgnoreCase((String) ipAddresses.get(i))) {
                    return true;
                }
            }
        } else {
            // Locale.US keeps lower-casing stable regardless of the default locale;
            // matchesHostPattern expects an already lower-cased hostname.
            final String lowerCaseHostname = hostname.toLowerCase(Locale.US);

            final List dnsNames = getSubjectAltNamesByType(cert, 2);

            // Despite its name, this flag records only that at least one DNS name was seen: it is
            // set after every non-matching name, so once the loop ends it is true whenever the
            // list was non-empty.
            boolean anyDNSNameMatch = false;
            for (int i = 0, size = dnsNames.size(); i < size; i++) {
                final String dnsName = (String) dnsNames.get(i);
                if (matchesHostPattern(lowerCaseHostname, dnsName)) {
                    return true;
                }
                anyDNSNameMatch = true;
            }

            // Only check a common name if no DNS names have been found.
            if (!anyDNSNameMatch) {
                final X500Principal principal = cert.getSubjectX500Principal();
                // The parser's cursor fields are cleared and its buffer is filled from the DN
                // text; pos is the read position, beg and end bound the value being built in
                // chars, and cur marks where a value ends if the spaces after it prove to be
                // trailing.
                final DnParser parser = new DnParser(principal);
                parser.pos = 0;
                parser.beg = 0;
                parser.end = 0;
                parser.cur = 0;
                final String dn = (String) parser.dn;
                parser.chars = dn.toCharArray();

                // Walk the attribute type/value pairs of the subject's distinguished name
                String attributeType = parser.nextAttributeType();
                String commonName = null;
                // With no first attribute type the walk is skipped, commonName stays null and the
                // method ends with false.
                if (attributeType != null) {
                    while (true) {
                        final int start = parser.pos;
                        final int length = parser.length;
                        // A DN that ends right after an attribute type has no value to read, so
                        // the walk stops.
                        if (start == length) {
                            break;
                        }
                        // The first character of the value selects the form: a quote, a '#' hex
                        // string, a plain value, or an empty value when a separator follows at
                        // once.
                        final char first = ((char[]) parser.chars)[start];
                        String value;
                        if (first == '"') {
                            // Quoted value
                            parser.pos = start + 1;
                            parser.beg = start + 1;
                            parser.end = start + 1;
                            while (true) {
                                final int position = parser.pos;
                                if (position == length) {
                                    // A quoted value with no closing quote is rejected.
                                    throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                                }
                                final char[] chars = (char[]) parser.chars;
                                final char current = chars[position];
                                if (current == '"') {
                                    // Spaces after the closing quote are skipped, so pos rests on
                                    // the separator checked below.
                                    parser.pos = position + 1;
                                    while (parser.pos < length && ((char[]) parser.chars)[parser.pos] == ' ') {
                                        parser.pos++;
                                    }
                                    final int beg = parser.beg;
                                    // For example, the text "ab" followed by a space and a comma
                                    // gives beg 1 and end 3, so the value is ab and pos lands on
                                    // the comma.
                                    value = new String((char[]) parser.chars, beg, parser.end - beg);
                                    break;
                                }
                                if (current == '\\') {
                                    chars[parser.end] = parser.readEscapedChar();
                                } else {
                                    chars[parser.end] = current;
                                }
                                parser.pos++;
                                parser.end++;
                            }
                        } else if (first == '#') {
                            // Hex encoded value
                            if (start + 4 >= length) {
                                throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                            }
                            parser.beg = start;
                            parser.pos = start + 1;
                            while (true) {
                                final int position = parser.pos;
                                if (position != length) {
                                    final char[] chars = (char[]) parser.chars;
                                    final int current = chars[position];
                                    if (current != '+' && current != ',' && current != ';') {
                                        if (current == ' ') {
                                            // A space ends the hex value, and any further spaces
                                            // are skipped up to the separator.
                                            parser.end = position;
                                            parser.pos = position + 1;
                                            while (parser.pos < length && ((char[]) parser.chars)[parser.pos] == ' ') {
                                                parser.pos++;
                                            }
                                            break;
                                        }
                                        if (current >= 'A' && current <= 'F') {
                                            // Adding 32 turns 'A'..'F' into 'a'..'f' in the
                                            // buffer, so the returned text is lower-case.
                                            chars[position] = (char) (current + 32);
                                        }
                                        parser.pos = position + 1;
                                        continue;
                                    }
                                }
                                parser.end = position;
                                break;
                            }
                            final int hexLength = parser.end - parser.beg;
                            // hexLength counts the '#', so an odd length means an even number of
                            // digits; the minimum of 5 is '#' plus four digits, such as #0401,
                            // which gives byteCount 2.
                            if (hexLength < 5 || (hexLength & 1) == 0) {
                                throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                            }
                            final int byteCount = hexLength / 2;
                            final byte[] bytes = new byte[byteCount];
                            int hexPosition = parser.beg + 1;
                            for (int i = 0; i < byteCount; i++) {
                                bytes[i] = (byte) parser.readHexByte(hexPosition);
                                hexPosition += 2;
                            }
                            // The value is kept as text, with the '#' and the lower-cased digits.
                            value = new String((char[]) parser.chars, parser.beg, hexLength);
                        } else if (first != '+' && first != ',' && first != ';') {
                            // Unquoted value with optional escapes
                            parser.beg = start;
                            parser.end = start;
                            while (true) {
                                final int position = parser.pos;
                                // Reaching the end of the DN also ends a plain value.
                                if (position >= length) {
                                    final int beg = parser.beg;
                                    value = new String((char[]) parser.chars, beg, parser.end - beg);
                                    break;
                                }
                                final char[] chars = (char[]) parser.chars;
                                final char current = chars[position];
                                if (current != ' ') {
                                    if (current != ';') {
                                        if (current == '\\') {
                                            chars[parser.end++] = parser.readEscapedChar();
                                            parser.pos++;
                                            continue;
                                        }
                                        if (current != '+' && current != ',') {
                                            chars[parser.end++] = current;
                                            parser.pos = position + 1;
                                            continue;
                                        }
                                    }
                                    // A ';', ',' or '+' ends the value without being copied.
                                    final int beg = parser.beg;
                                    value = new String(chars, beg, parser.end - beg);
                                    break;
                                }
                                // Spaces are kept unless they end the value
                                final int spaceStart = parser.end;
                                // A run of spaces is copied into the buffer tentatively, and cur
                                // remembers where the value stood before it.
                                parser.cur = spaceStart;
                                parser.pos = position + 1;
                                parser.end = spaceStart + 1;
                                chars[spaceStart] = ' ';
                                int next;
                                while (true) {
                                    next = parser.pos;
                                    if (next >= length) {
                                        break;
                                    }
                                    final char[] buffer = (char[]) parser.chars;
                                    if (buffer[next] != ' ') {
                                        break;
                                    }
                                    buffer[parser.end++] = ' ';
                                    parser.pos = next + 1;
                                }
                                char following;
                                // If the spaces run up to a separator or the end of the DN, the
                                // value is cut at cur and drops them; otherwise the loop continues
                                // and the spaces stay as inner text. For example, ab, two spaces,
                                // c and a comma gives "ab  c", while ab, two spaces and a comma
                                // gives "ab".
                                if (next == length || (following = ((char[]) parser.chars)[next]) == ',' || following == '+' || following == ';') {
                                    final int beg = parser.beg;
                                    value = new String((char[]) parser.chars, beg, parser.cur - beg);
                                    break;
                                }
                            }
                        } else {
                            value = "";
                        }

                        // The first attribute whose type passes this case-insensitive test
                        // supplies the name and ends the walk, so any later match is ignored.
                        if ("".equalsIgnoreCase(attributeType)) {
                            commonName = value;
                            break;
                        }

                        final int separatorPosition = parser.pos;
                        // Running out of DN without a match leaves commonName null, and the method
                        // returns false.
                        if (separatorPosition >= length) {
                            break;
                        }
                        final char separator = ((char[]) parser.chars)[separatorPosition];
                        if (separator != ',' && separator != ';' && separator != '+') {
                            // Any character other than a separator after a value throws; verify
                            // catches only SSLException, so this IllegalStateException reaches its
                            // caller.
                            throw new IllegalStateException("Malformed DN: ".concat(dn));
                        }
                        parser.pos = separatorPosition + 1;
                        attributeType = parser.nextAttributeType();
                        // A separator must be followed by another attribute type, or the DN is
                        // rejected.
                        if (attributeType == null) {
                            throw new IllegalStateException("Malformed DN: ".concat(dn));
                        }
                    }
                }

                if (commonName != null) {
                    // The fallback name gets the same pattern rules as DNS names, wildcards
                    // included.
                    return matchesHostPattern(lowerCaseHostname, commonName);
                }
            }
        }
        return false;
    }

    /**
     * @param hostname lower-case hostname
     * @param namePattern 'CN'-string or 'DNS,Subject-Alt' string being verified against the hostname
     */
    public static boolean matchesHostPattern(String hostname, String namePattern) {
        // Empty names, a leading dot and a trailing double dot make either side invalid, so no
        // comparison is attempted.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") ||
                hostname.endsWith("..") ||
                namePattern == null || namePattern.length() == 0 ||
                namePattern.startsWith(".") ||
                namePattern.endsWith("..")) {
            return false;
        }

        // Ensure both the hostname and the namePattern are absolute DNS names
        if (!hostname.endsWith(".")) {
            // Adding the final dot makes example.com and example.com. compare equal.
            hostname += '.';
        }
        if (namePattern.charAt(namePattern.length() - 1) != '.') {
            namePattern += '.';
        }

        // Only the pattern is lower-cased here; the hostname is expected to arrive lower-case from
        // the caller.
        namePattern = namePattern.toLowerCase(Locale.US);

        if (!namePattern.contains("*")) {
            // Not a wildcard, expect an exact match
            return hostname.equals(namePattern);
        }

        // Wildcard match
        if (!namePattern.startsWith("*.") ||
                namePattern.indexOf('*', 1) != -1) {
            return false;
        }

        // A hostname shorter than the pattern cannot supply even a one-character label for the
        // '*'.
        if (hostname.length() < namePattern.length()) {
            return false;
        }

        // A bare "*." would match every single-label name, so it is refused.
        if ("*.".equals(namePattern)) {
            return false;
        }

        // For *.example.com. the suffix is .example.com., which keeps its leading dot so the '*'
        // cannot match part of a label.
        final String suffix = namePattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }

        // The wildcard may only stand for a single label
        final int suffixStartIdx = hostname.length() - suffix.length();
        return suffixStartIdx <= 0 || hostname.lastIndexOf('.', suffixStartIdx - 1) == -1;
    }

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        try {
            // The first peer certificate is the peer's own certificate; an unverified peer raises
            // SSLPeerUnverifiedException, a subclass of SSLException, which is turned into false.
            return matchesCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (final SSLException ignored) {
            return false;
        }
    }
}
