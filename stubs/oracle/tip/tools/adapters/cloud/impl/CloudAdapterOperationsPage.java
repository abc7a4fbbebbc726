/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** Base of the page that picks the operation. */
public abstract class CloudAdapterOperationsPage extends AbstractCloudAdapterPage {
    protected AdapterPluginContext context;

    protected CloudAdapterOperationsPage(AdapterPluginContext context) {
        this.context = context;
    }
}
