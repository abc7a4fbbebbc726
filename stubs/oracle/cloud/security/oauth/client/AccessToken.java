/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

/** A token with its type, the time it expires (0: never) and its refresh token. */
public class AccessToken {
    private final String accessToken;
    private final String tokenType;
    private final long expiresAt;
    private final String refreshToken;

    public AccessToken(String accessToken, String tokenType, long expiresInSeconds, String refreshToken) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresAt = expiresInSeconds > 0 ? System.currentTimeMillis() + expiresInSeconds * 1000 : 0;
        this.refreshToken = refreshToken;
    }

    public boolean isValid() {
        return accessToken != null && !accessToken.isEmpty()
                && (expiresAt == 0 || System.currentTimeMillis() < expiresAt);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public static class RequestBuilder extends TokenRequestBuilder<RequestBuilder, AccessTokenRequest> {
        public RequestBuilder() {
            super(new AccessTokenRequest());
        }
    }
}
