/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

/** The service refused the call's credentials (HTTP 401). */
public class RemoteApplicationAuthenticationException extends CloudInvocationException {
    private static final long serialVersionUID = 1L;

    public RemoteApplicationAuthenticationException(String message) {
        super(message);
    }
}
