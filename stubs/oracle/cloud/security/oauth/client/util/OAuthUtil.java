/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.cloud.connectivity.SecurityPolicy;
import oracle.cloud.security.oauth.client.AccessToken;
import oracle.cloud.security.oauth.client.OAuthSecurityProviderFactory;
import oracle.cloud.security.oauth.client.context.AuthContext;

public class OAuthUtil {
    /** True for the policies a plug-in serves itself. */
    public static boolean isAdvancedSecurityPolicy(String policyName, String pluginID) {
        return SecurityPolicy.PLUGIN_RESOURCE_OWNER_PASSWORD_CREDENTIALS.getID().equals(policyName);
    }

    public static boolean isThreeLeggedSecurityPolicy(String policyName, String pluginID) {
        return false;
    }

    public static void insertDefaults(Properties properties) {
        if (properties.getProperty("oauth.request.content.type") == null) {
            properties.setProperty("oauth.request.content.type", "application/x-www-form-urlencoded");
        }
    }

    /** Asks the plugin's provider factory for a provider and runs its access token request. */
    public static AccessToken getTwoLeggedOAuthAccessToken(Properties properties, String pluginID) throws Exception {
        return getAccessToken(PluginRegistry.getPlugin(pluginID).getOAuthSecurityProviderFactory(),
                properties.stringPropertyNames().stream().collect(HashMap::new,
                        (m, k) -> m.put(k, properties.getProperty(k)), HashMap::putAll),
                pluginID);
    }

    public static AccessToken getAccessToken(OAuthSecurityProviderFactory factory, Map<String, String> properties,
            String pluginID) throws Exception {
        Map<String, String> userProperties = new HashMap<String, String>(properties);
        AuthContext authContext = new AuthContext(
                new AuthContext.ExtensibleAuthFlow(userProperties, pluginID, userProperties.get("INSTANCE_ID")));
        return factory.getSecurityProvider(authContext).getAccessToken();
    }
}
