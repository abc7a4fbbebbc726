/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** The wizard's last page, showing what was chosen. */
public abstract class CloudAdapterSummaryPage extends AbstractCloudAdapterPage {
    protected AdapterPluginContext adapterPluginContext;

    protected CloudAdapterSummaryPage(AdapterPluginContext adapterPluginContext) {
        this.adapterPluginContext = adapterPluginContext;
    }

    public String getPageId() {
        return "summary";
    }
}
