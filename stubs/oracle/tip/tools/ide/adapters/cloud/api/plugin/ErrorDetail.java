/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import java.util.Arrays;

/** An error code with its arguments and the exception behind it. */
public class ErrorDetail {
    private final Exception cause;
    private final CloudAdapterErrorCode code;
    private final String[] args;

    private ErrorDetail(Exception cause, CloudAdapterErrorCode code, String[] args) {
        this.cause = cause;
        this.code = code;
        this.args = args;
    }

    public static ErrorDetail create(Exception cause, CloudAdapterErrorCode code, String[] args) {
        return new ErrorDetail(cause, code, args);
    }

    public Exception getCause() {
        return cause;
    }

    public String toString() {
        return code + " " + Arrays.toString(args);
    }
}
