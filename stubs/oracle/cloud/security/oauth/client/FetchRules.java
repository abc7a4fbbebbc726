/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

import org.json.JSONObject;

/** Names the fields of a token answer that hold the token, its type, expiry and refresh token. */
public class FetchRules {
    private String accessTokenRegex;
    private String tokenTypeRegex;
    private String expiryRegex;
    private String flexRegex;
    private String refreshTokenRegex;

    public FetchRules addAccessTokenRegex(String regex) {
        accessTokenRegex = regex;
        return this;
    }

    public FetchRules addTokenTypeRegex(String regex) {
        tokenTypeRegex = regex;
        return this;
    }

    public FetchRules addExpiryRegex(String regex) {
        expiryRegex = regex;
        return this;
    }

    public FetchRules addFlexRegex(String regex) {
        flexRegex = regex;
        return this;
    }

    public FetchRules addRefreshTokenRegex(String regex) {
        refreshTokenRegex = regex;
        return this;
    }

    /** Reads a token from a JSON answer; a token type that names no field is the type itself. */
    public AccessToken fetch(JSONObject answer) {
        String tokenType = answer.has(tokenTypeRegex) ? answer.getString(tokenTypeRegex) : tokenTypeRegex;
        long expiresIn = expiryRegex == null ? 0 : answer.optLong(expiryRegex, 0);
        return new AccessToken(answer.optString(accessTokenRegex, null), tokenType, expiresIn,
                answer.optString(refreshTokenRegex, null));
    }
}
