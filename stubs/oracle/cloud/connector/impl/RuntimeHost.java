/* Stand-in for the host's runtime: what it does to call an endpoint the adapter generated. */
package oracle.cloud.connector.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.cloud.connector.api.CloudApplicationConnectionFactory;
import oracle.cloud.connector.api.CloudConnector;
import oracle.cloud.connector.api.CloudInvocationContext;

/**
 * Loads the connection factory named by the endpoint's runtimeConnectionFactory, hands it the
 * connection properties, and runs each call through a connection's getCloudOperation with the
 * generated operation properties.
 */
public class RuntimeHost {
    private final CloudApplicationConnectionFactory factory;
    private final Map<String, String> operationProperties;

    public RuntimeHost(String connectionFactoryClass, Properties connectionProperties, Properties operationProperties)
            throws Exception {
        factory = (CloudApplicationConnectionFactory) Class.forName(connectionFactoryClass).getDeclaredConstructor()
                .newInstance();
        factory.setConnectionFactoryProperties(toMap(connectionProperties));
        this.operationProperties = toMap(operationProperties);
    }

    /** The connector the factory names, which the host reads its name and version from. */
    public CloudConnector getConnector() throws Exception {
        return (CloudConnector) Class.forName(factory.getCloudConnectorClassName()).getDeclaredConstructor()
                .newInstance();
    }

    public RESTCloudMessage invoke(RESTCloudMessage message) throws Exception {
        CloudInvocationContext context = new CloudInvocationContext(factory.getConnectionFactoryProperties(),
                operationProperties, factory);
        return (RESTCloudMessage) factory.getConnection().getCloudOperation(context).invoke(message);
    }

    private static Map<String, String> toMap(Properties properties) {
        Map<String, String> map = new HashMap<String, String>();
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }
}
