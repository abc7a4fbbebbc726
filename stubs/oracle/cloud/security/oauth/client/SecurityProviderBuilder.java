/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

public class SecurityProviderBuilder {
    private final String pluginId;
    private final String instanceId;
    private GrantType grantType;
    private AccessTokenRequest accessTokenRequest;
    private RefreshTokenRequest refreshTokenRequest;

    public SecurityProviderBuilder(String pluginId, String instanceId) {
        this.pluginId = pluginId;
        this.instanceId = instanceId;
    }

    public SecurityProviderBuilder addGrantType(GrantType grantType) {
        this.grantType = grantType;
        return this;
    }

    public SecurityProviderBuilder addAccessTokenRequest(AccessTokenRequest accessTokenRequest) {
        this.accessTokenRequest = accessTokenRequest;
        return this;
    }

    public SecurityProviderBuilder addRefreshTokenRequest(RefreshTokenRequest refreshTokenRequest) {
        this.refreshTokenRequest = refreshTokenRequest;
        return this;
    }

    public OAuthSecurityProvider build() {
        return new OAuthSecurityProvider(pluginId, instanceId, grantType, accessTokenRequest, refreshTokenRequest);
    }
}
