/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/** Runs a plugin's access token request over HTTP; the refresh request is kept as given. */
public class OAuthSecurityProvider {
    private final String pluginId;
    private final String instanceId;
    private final GrantType grantType;
    private final AccessTokenRequest accessTokenRequest;
    private final RefreshTokenRequest refreshTokenRequest;

    public OAuthSecurityProvider(String pluginId, String instanceId, GrantType grantType,
            AccessTokenRequest accessTokenRequest, RefreshTokenRequest refreshTokenRequest) {
        this.pluginId = pluginId;
        this.instanceId = instanceId;
        this.grantType = grantType;
        this.accessTokenRequest = accessTokenRequest;
        this.refreshTokenRequest = refreshTokenRequest;
    }

    /** A non-2xx answer raises an Exception caused by an IllegalAccessException ending in "status reason". */
    public AccessToken getAccessToken() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(accessTokenRequest.getTokenUri()).openConnection();
        connection.setRequestMethod(accessTokenRequest.getMethod().name());
        connection.setRequestProperty("Content-Type", accessTokenRequest.getMediaType());
        for (Map.Entry<String, String> header : accessTokenRequest.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (accessTokenRequest.getBody() != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(accessTokenRequest.getBody().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        if (status < 200 || status > 299) {
            throw new Exception("Token request for " + pluginId + "/" + instanceId + " failed",
                    new IllegalAccessException("Token request to " + accessTokenRequest.getTokenUri() + " answered " + status + " "
                            + connection.getResponseMessage()));
        }
        try (InputStream in = connection.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return accessTokenRequest.getFetchRules().fetch(answer);
        }
    }
}
