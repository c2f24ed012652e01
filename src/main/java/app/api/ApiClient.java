package app.api;

/** A client of a Google Play services API: the lowest services version it works with. */
public interface ApiClient {
    int getMinVersion();
}
