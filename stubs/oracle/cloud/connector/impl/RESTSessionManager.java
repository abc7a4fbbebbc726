/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.SessionManager;

public class RESTSessionManager implements SessionManager {
    public void initialize(CloudInvocationContext context) {
    }

    public boolean isGlobal() {
        return false;
    }
}
