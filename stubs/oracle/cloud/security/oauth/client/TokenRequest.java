/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** A token request as built: method, URI, media type, headers, body and its fetch rules. */
public class TokenRequest {
    MethodType method;
    String tokenUri;
    String mediaType;
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    String body;
    private FetchRules fetchRules;

    public FetchRules addFetchRules() {
        fetchRules = new FetchRules();
        return fetchRules;
    }

    public FetchRules getFetchRules() {
        return fetchRules;
    }

    public MethodType getMethod() {
        return method;
    }

    public String getTokenUri() {
        return tokenUri;
    }

    public String getMediaType() {
        return mediaType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
