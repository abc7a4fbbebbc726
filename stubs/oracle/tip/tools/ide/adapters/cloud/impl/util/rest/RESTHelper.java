/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.util.rest;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest.RESTCloudOperationNodeImpl;

public class RESTHelper {
    /** The host's fault types for an operation; the plain stand-in adds none. */
    public static void setFaultOnOperationNode(RESTCloudOperationNodeImpl opNode, AdapterPluginContext context)
            throws CloudApplicationAdapterException {
    }
}
