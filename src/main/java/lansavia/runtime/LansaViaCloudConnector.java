/*
 * Describes the runtime connector to the platform with fixed name, vendor, version and description
 * strings, and takes no part in inbound events.
 */
package lansavia.runtime;

import oracle.cloud.connector.api.CloudApplicationConnectionFactory;
import oracle.cloud.connector.api.CloudConnector;
import oracle.cloud.connector.api.CloudEndpointFactory;
import oracle.cloud.connector.api.CloudMessageReceiver;

public class LansaViaCloudConnector implements CloudConnector {
    public LansaViaCloudConnector() {
        super();
    }

    /**
     * Returns null, so no message receiver is produced when event listening is requested.
     */
    public CloudMessageReceiver eventListenerActivation(CloudApplicationConnectionFactory connectionFactory,
                                                        CloudEndpointFactory endpointFactory) throws Exception {
        return null;
    }

    /**
     * Does nothing, matching the activation method, which creates no receiver to stop.
     */
    public void eventListenerDeactivation(CloudMessageReceiver messageReceiver) {
    }

    public String getCloudConnectorBackendName() {
        return "LansaViaCloudAdapter";
    }

    public String getCloudConnectorBackendVendor() {
        return "LansaVia APIs";
    }

    public String getCloudConnectorBackendVersions() {
        // Reports an empty string for backend versions.
        return "";
    }

    public String getCloudConnectorDescription() {
        return "LansaVia Saas Cloud Connector";
    }

    public String getCloudConnectorName() {
        return "LansaVia Cloud Adapter";
    }

    public String getCloudConnectorVendor() {
        return "Oracle";
    }

    public String getCloudConnectorVersion() {
        return "12.1.3";
    }
}
