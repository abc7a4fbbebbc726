/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

import java.util.Map;

public interface CloudApplicationConnectionFactory {
    String getCloudConnectorClassName();

    CloudApplicationConnection getConnection() throws CloudConnectorException;

    Map<String, String> getConnectionFactoryProperties();

    void setConnectionFactoryProperties(Map<String, String> properties);
}
