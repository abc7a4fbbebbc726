/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

public interface CloudConnector {
    CloudMessageReceiver eventListenerActivation(CloudApplicationConnectionFactory connectionFactory,
            CloudEndpointFactory endpointFactory) throws Exception;

    void eventListenerDeactivation(CloudMessageReceiver messageReceiver);

    String getCloudConnectorBackendName();

    String getCloudConnectorBackendVendor();

    String getCloudConnectorBackendVersions();

    String getCloudConnectorDescription();

    String getCloudConnectorName();

    String getCloudConnectorVendor();

    String getCloudConnectorVersion();
}
