/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Properties;
import java.util.Set;

public interface CloudConnection {
    String getConnectionName();

    AuthenticationScheme getAuthenticationScheme();

    PingStatus ping();

    void setConnectionProperties(Properties properties);

    Properties getConnectionProperties();

    Set<String> getPersistentPropertyNames();
}
