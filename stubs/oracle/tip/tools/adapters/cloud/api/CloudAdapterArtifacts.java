/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.Properties;

/** What generation leaves for the runtime: operation properties, runtime settings, connection properties. */
public class CloudAdapterArtifacts {
    private final Properties operationProperties;
    private final Properties runtimeProperties;
    private final Properties connectionProperties;

    public CloudAdapterArtifacts(Properties operationProperties, Properties runtimeProperties,
            Properties connectionProperties) {
        this.operationProperties = operationProperties;
        this.runtimeProperties = runtimeProperties;
        this.connectionProperties = connectionProperties;
    }

    public Properties getOperationProperties() {
        return operationProperties;
    }

    public Properties getRuntimeProperties() {
        return runtimeProperties;
    }

    public Properties getConnectionProperties() {
        return connectionProperties;
    }
}
