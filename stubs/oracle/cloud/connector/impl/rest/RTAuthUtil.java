/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl.rest;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.cloud.connector.api.CloudApplicationConnectionFactory;
import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudInvocationException;
import oracle.cloud.security.oauth.client.AbstractSecurityProviderFactory;
import oracle.cloud.security.oauth.client.AccessToken;
import oracle.cloud.security.oauth.client.util.OAuthUtil;

/** Runtime tokens, got through the connection factory's provider factory and kept per factory. */
public class RTAuthUtil {
    private static final Map<CloudApplicationConnectionFactory, AccessToken> TOKENS = new WeakHashMap<CloudApplicationConnectionFactory, AccessToken>();

    public static synchronized AccessToken retrieveAccessToken(CloudInvocationContext context)
            throws CloudInvocationException {
        AccessToken token = TOKENS.get(context.getConnectionFactory());
        if (token == null || !token.isValid()) {
            Map<String, String> properties = context.getCloudConnectionProperties();
            try {
                token = OAuthUtil.getAccessToken(((AbstractSecurityProviderFactory) context.getConnectionFactory())
                        .getOAuthSecurityProviderFactory(), properties, properties.get("pluginID"));
            } catch (Exception e) {
                throw new CloudInvocationException("Cannot get an access token: " + e.getMessage(), e);
            }
            TOKENS.put(context.getConnectionFactory(), token);
        }
        return token;
    }

    public static synchronized void dropAccessToken(CloudInvocationContext context) {
        TOKENS.remove(context.getConnectionFactory());
    }
}
