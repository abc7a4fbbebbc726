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
        return getAccessToken(PluginRegistry.getPlugin(pluginID).getOAuthSecurityProviderFactory(), properties, pluginID);
    }

    /** The flow carries a copy of the properties as user properties, and INSTANCE_ID as instance id. */
    public static AccessToken getAccessToken(OAuthSecurityProviderFactory factory, Map<?, ?> properties,
            String pluginID) throws Exception {
        Map<String, String> userProperties = new HashMap<String, String>();
        properties.forEach((key, value) -> userProperties.put(String.valueOf(key), String.valueOf(value)));
        AuthContext authContext = new AuthContext(
                new AuthContext.ExtensibleAuthFlow(userProperties, pluginID, userProperties.get("INSTANCE_ID")));
        return factory.getSecurityProvider(authContext).getAccessToken();
    }
}
