/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

import java.util.HashMap;
import java.util.Map;

/** One call's context: connection and operation properties, context objects, the connection factory. */
public class CloudInvocationContext {
    private final Map<String, String> connectionProperties;
    private final Map<String, String> operationProperties;
    private final CloudApplicationConnectionFactory connectionFactory;
    private final Map<String, Object> contextObjects = new HashMap<String, Object>();
    private final CloudAdapterLoggingService loggingService = new CloudAdapterLoggingService();

    public CloudInvocationContext(Map<String, String> connectionProperties, Map<String, String> operationProperties,
            CloudApplicationConnectionFactory connectionFactory) {
        this.connectionProperties = connectionProperties;
        this.operationProperties = operationProperties;
        this.connectionFactory = connectionFactory;
    }

    public Map<String, String> getCloudConnectionProperties() {
        return connectionProperties;
    }

    public Map<String, String> getCloudOperationProperties() {
        return operationProperties;
    }

    public CloudApplicationConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public Object getContextObject(String key) {
        return contextObjects.get(key);
    }

    public void setContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }

    public CloudAdapterLoggingService getLoggingService() {
        return loggingService;
    }
}
