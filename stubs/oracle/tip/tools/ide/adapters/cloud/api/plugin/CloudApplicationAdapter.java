/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;

public interface CloudApplicationAdapter {
    CloudConnection getConnection();

    CloudMetadataBrowser getMetadataBrowser(CloudConnection connection);

    String getName();

    RuntimeMetadataGenerator getRuntimeMetadataGenerator();
}
