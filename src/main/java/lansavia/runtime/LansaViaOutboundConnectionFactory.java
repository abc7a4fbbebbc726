/*
 * Creates outbound connections and supplies the security factories they use: the default handler
 * factory and the LansaVia provider factory. It also names the connector class and holds the
 * properties the platform sets on the factory.
 */
package lansavia.runtime;

import java.util.Map;

import oracle.cloud.connector.api.CloudApplicationConnection;
import oracle.cloud.connector.api.CloudApplicationConnectionFactory;
import oracle.cloud.connector.api.CloudConnectorException;
import oracle.cloud.security.oauth.client.AbstractSecurityHandlerFactory;
import oracle.cloud.security.oauth.client.AbstractSecurityProviderFactory;
import oracle.cloud.security.oauth.client.DefaultSecurityHandlerFactory;
import oracle.cloud.security.oauth.client.OAuthSecurityHandlerFactory;
import oracle.cloud.security.oauth.client.OAuthSecurityProviderFactory;

import lansavia.designtime.LansaViaSecurityProviderFactory;

public class LansaViaOutboundConnectionFactory implements
        CloudApplicationConnectionFactory,
        AbstractSecurityProviderFactory,
        AbstractSecurityHandlerFactory {

    /**
     * Null until setConnectionFactoryProperties is called; the map passed in is kept as is, not
     * copied.
     */
    private Map<String, String> m_connectionFactoryProperties;
    public LansaViaOutboundConnectionFactory() {

    }

    public OAuthSecurityHandlerFactory getSecurityHandlerFactory() {
        // Returns a new default handler factory on each call.
        return new DefaultSecurityHandlerFactory();
    }

    public OAuthSecurityProviderFactory getOAuthSecurityProviderFactory() {
        // The provider factory is the LansaVia one, not the default.
        return new LansaViaSecurityProviderFactory();
    }

    public String getCloudConnectorClassName() {

        // Links this factory to the connector class by its fully qualified name.
        return LansaViaCloudConnector.class.getName();
    }

    public CloudApplicationConnection getConnection()
        throws CloudConnectorException
    {

        // Each call returns a new, open connection that holds a reference back to this factory.
        return new LansaViaOutboundConnection(this);
    }

    public Map<String, String> getConnectionFactoryProperties() {
        return m_connectionFactoryProperties;
    }

    public void setConnectionFactoryProperties(Map<String, String> properties) {

        m_connectionFactoryProperties = properties;
    }
}
