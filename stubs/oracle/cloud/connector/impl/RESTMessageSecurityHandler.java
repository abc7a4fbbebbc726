/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudMessage;
import oracle.cloud.connector.impl.rest.RTAuthUtil;

/** The host's OAuth handling of REST messages. */
public class RESTMessageSecurityHandler {
    /** The plug-in adds its own Authorization header, so nothing is added here. */
    public void addSecurityConfiguration(RESTCloudMessage message, CloudInvocationContext context) {
    }

    /** The service refused the token: drop it, so the next call asks for a new one. */
    public void handleAuthenticationErrorMessage(CloudInvocationContext context, CloudMessage message) {
        RTAuthUtil.dropAccessToken(context);
    }
}
