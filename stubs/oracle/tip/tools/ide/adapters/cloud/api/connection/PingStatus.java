/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

/** The outcome of a connection test: success, or a failure with its message and code. */
public class PingStatus {
    private final boolean success;
    private final String message;
    private final String code;
    private final Exception exception;

    private PingStatus(boolean success, String message, String code, Exception exception) {
        this.success = success;
        this.message = message;
        this.code = code;
        this.exception = exception;
    }

    public PingStatus(boolean success) {
        this(success, null, null, null);
    }

    public PingStatus(Exception exception) {
        this(false, exception.getMessage(), "UNKNOWN", exception);
    }

    public PingStatus(String message, String code) {
        this(false, message, code, null);
    }

    public static PingStatus authenticationFailure(Exception exception) {
        return new PingStatus(false, exception.getMessage(), "AUTHENTICATION_FAILURE", exception);
    }

    public static PingStatus unknownFailure(Exception exception) {
        return new PingStatus(false, exception.getMessage(), "UNKNOWN", exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    public String toString() {
        return success ? "SUCCESS" : "FAILURE " + code + ": " + message;
    }
}
