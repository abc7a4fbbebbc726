/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

public class CloudInvocationException extends Exception {
    private static final long serialVersionUID = 1L;

    public CloudInvocationException(String message) {
        super(message);
    }

    public CloudInvocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
