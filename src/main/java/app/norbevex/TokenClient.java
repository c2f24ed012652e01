/*
 * Fetches one song's text over HTTP. fetchValue joins the base address, the encoded artist, the
 * separator and the encoded title, then reads the body as UTF-8 when the status is 200 and returns
 * it trimmed. Any other status gives an empty string.
 */
package app.norbevex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import util.nativestrings.NativeStrings;

/**
 * Asks the lyrics service for the text of one song by artist and title.
 */
public final class TokenClient {
    public static TokenClient instance;

    public final String baseUrl = NativeStrings.getInstance().decodeString("");
    public final String separator = NativeStrings.getInstance().decodeInts(new int[]{});

    /** The service's answer for the song, or an empty string when it has none. */
    public final String fetchValue(String title, String artist) throws IOException {
        // The artist comes before the title, although the parameters run the other way; URLEncoder
        // turns a space into '+' and '/' into %2F.
        URL url = new URL(baseUrl + URLEncoder.encode(artist, "UTF-8") + separator + URLEncoder.encode(title, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line ends, so each one is put back as '\n'; the trim below
                    // removes the last one.
                    body.append(line).append('\n');
                }
            }
            return body.toString().trim();
        } finally {
            // Runs on every path, including the early empty return and any IOException.
            connection.disconnect();
        }
    }
}
