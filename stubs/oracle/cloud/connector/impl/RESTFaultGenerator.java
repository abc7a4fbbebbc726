/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudInvocationException;

public class RESTFaultGenerator {
    public static class RequestHandler {
        public static CloudInvocationException headerProcessingException(Exception cause, CloudInvocationContext context) {
            return new CloudInvocationException("Request processing failed: " + cause.getMessage(), cause);
        }
    }
}
