/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.adapter.api.activation;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface HandlesActivation {
    void handleActivation(AdapterPluginContext adapterPluginContext) throws CloudApplicationAdapterException;
}
