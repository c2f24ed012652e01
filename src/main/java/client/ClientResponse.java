package client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** A successful answer of the Drive API, whose body is read from getContent(). */
public final class ClientResponse {
    public final HttpURLConnection connection;
    public final int statusCode;

    public ClientResponse(HttpURLConnection connection, int statusCode) {
        this.connection = connection;
        this.statusCode = statusCode;
    }

    public final InputStream getContent() throws IOException {
        return connection.getInputStream();
    }

    public final String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    public final void disconnect() {
        connection.disconnect();
    }
}
