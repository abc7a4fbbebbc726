/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.connectivity.services.util;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** The versions the host stamps on a connection. */
public class VersionUtil {
    public static final String SDK_VERSION = "1.0";

    public static String getSDKVersion(AdapterPluginContext context) {
        return SDK_VERSION;
    }

    /** The plugin's version as the host registered it (the context object "pluginVersion"). */
    public static String getPluginVersion(AdapterPluginContext context) {
        return (String) context.getContextObject("pluginVersion");
    }
}
