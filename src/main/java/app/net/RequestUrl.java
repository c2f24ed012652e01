package app.net;

import java.net.URI;

/** The address of a request, with its path and query kept as encoded in the address. */
public final class RequestUrl {
    public final URI uri;

    public RequestUrl(String url) {
        this.uri = URI.create(url);
    }

    public final String encodedPath() {
        return this.uri.getRawPath();
    }

    /** Null when the address has no query. */
    public final String encodedQuery() {
        return this.uri.getRawQuery();
    }
}
