package app.encoding;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.appsetid.MultiHandler;
import app.common.ValuePair;

/**
 * The client of the installations service: baseUrl is the service's address, appConfig the
 * project id (first) and the api key (second), authState the installation with its tokens, and
 * eventLogger notes every call. post sends a JSON body with the given headers and gives the
 * response text, or null when the call failed or the service did not answer 200.
 */
public final class InstallationsRestClient {
    public final String baseUrl;
    public final ValuePair appConfig;
    public AuthState authState;
    public final MultiHandler eventLogger;

    public InstallationsRestClient(String baseUrl, ValuePair appConfig, AuthState authState, MultiHandler eventLogger) {
        this.baseUrl = baseUrl;
        this.appConfig = appConfig;
        this.authState = authState;
        this.eventLogger = eventLogger;
    }

    public final String post(MultiHandler headers, String url, String body, CallMetrics callMetrics, CallMetrics requestMetrics) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry<String, String> header : ((Map<String, String>) headers.target).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    response.write(buffer, 0, read);
                }
            }
            return new String(response.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
