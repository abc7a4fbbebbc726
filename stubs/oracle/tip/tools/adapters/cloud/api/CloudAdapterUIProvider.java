/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.Locale;

public abstract class CloudAdapterUIProvider {
    public abstract ICloudAdapterUIBinding getCloudAdapterUIBinding(CloudAdapterFilter filter, Locale locale)
            throws CloudAdapterException;

    public abstract String getLocalizedAdapterType(Locale locale);
}
