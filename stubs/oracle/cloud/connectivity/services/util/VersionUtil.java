/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.connectivity.services.util;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** The versions the host stamps on a connection. */
public class VersionUtil {
    public static final String SDK_VERSION = "1.0";
    public static final String PLUGIN_VERSION = "1.0.0";

    public static String getSDKVersion(AdapterPluginContext context) {
        return SDK_VERSION;
    }

    public static String getPluginVersion(AdapterPluginContext context) {
        return PLUGIN_VERSION;
    }
}
