package app.encoding;

/**
 * What the installations client knows: the installation, its refresh token, and the current auth
 * token with its expiry (epoch milliseconds).
 */
public final class AuthState {
    public final Object installation;
    public final String refreshToken;
    public final String token;
    public final long expiresAt;

    public AuthState(Installation installation, String refreshToken, String token, long expiresAt) {
        this.installation = installation;
        this.refreshToken = refreshToken;
        this.token = token;
        this.expiresAt = expiresAt;
    }
}
