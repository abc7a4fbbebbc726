/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;

public abstract class AbstractCloudAdapterPage implements ICloudAdapterPage {
    public String getPageName() {
        return getPageId();
    }
}
