/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.utils;

import java.util.Locale;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class CloudAdapterUtils {
    /** The wizard's locale: the context's "locale" object, else the default locale. */
    public static Locale getLocale(AdapterPluginContext context) {
        Object locale = context.getContextObject("locale");
        return locale instanceof Locale ? (Locale) locale : Locale.getDefault();
    }
}
