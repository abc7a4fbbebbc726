/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client;

public class OAuthSecurityManager {
    /** Hands out the builders a provider factory uses. */
    public static class BuilderFactory {
        public static BuilderFactory newInstance() {
            return new BuilderFactory();
        }

        public AccessToken.RequestBuilder getAccessTokenRequestBuilder() {
            return new AccessToken.RequestBuilder();
        }

        public RefreshTokenRequestBuilder getRefreshTokenRequestBuilder() {
            return new RefreshTokenRequestBuilder();
        }

        public SecurityProviderBuilder getSecurityProviderBuilder(String pluginId, String instanceId) {
            return new SecurityProviderBuilder(pluginId, instanceId);
        }
    }
}
