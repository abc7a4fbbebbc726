/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.rest;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;

public interface RESTCloudOperationNode extends CloudOperationNode {
    RESTCloudOperationNodeImpl.HttpMethod getHttpMethod();
}
