/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** Username and password authentication of a connection. */
public class UsernamePasswordScheme implements AuthenticationScheme {
    private final CloudConnection connection;

    public UsernamePasswordScheme(AdapterPluginContext context, CloudConnection connection) {
        this.connection = connection;
    }

    public CloudConnection getConnection() {
        return connection;
    }
}
