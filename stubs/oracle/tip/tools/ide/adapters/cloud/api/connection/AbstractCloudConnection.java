/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Properties;

public abstract class AbstractCloudConnection implements CloudConnection {
    private final String connectionName;
    private Properties connectionProperties;

    protected AbstractCloudConnection(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionProperties(Properties properties) {
        this.connectionProperties = properties;
    }

    public Properties getConnectionProperties() {
        return connectionProperties;
    }
}
