/* Stand-in for the host SDK (its OAuth client); only the members this adapter calls. */
package oracle.cloud.security.oauth.client.util;

import java.util.HashMap;
import java.util.Map;

import oracle.cloud.security.oauth.client.AbstractSecurityProviderFactory;

/** The host's plug-ins by plugin ID. */
public class PluginRegistry {
    private static final Map<String, AbstractSecurityProviderFactory> PLUGINS = new HashMap<String, AbstractSecurityProviderFactory>();

    public static synchronized void register(String pluginID, AbstractSecurityProviderFactory factory) {
        PLUGINS.put(pluginID, factory);
    }

    public static synchronized AbstractSecurityProviderFactory getPlugin(String pluginID) {
        AbstractSecurityProviderFactory factory = PLUGINS.get(pluginID);
        if (factory == null) {
            throw new IllegalStateException("No plugin registered under " + pluginID);
        }
        return factory;
    }
}
