/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** What the host hands a wizard: its prepared context, direction and application instance. */
public class CloudAdapterFilter {
    private final AdapterPluginContext context;
    private final boolean inbound;
    private final String applicationInstanceId;

    public CloudAdapterFilter(AdapterPluginContext context, boolean inbound, String applicationInstanceId) {
        this.context = context;
        this.inbound = inbound;
        this.applicationInstanceId = applicationInstanceId;
    }

    public AdapterPluginContext getContext() {
        return context;
    }

    public boolean isInbound() {
        return inbound;
    }

    public String getApplicationInstanceId() {
        return applicationInstanceId;
    }
}
