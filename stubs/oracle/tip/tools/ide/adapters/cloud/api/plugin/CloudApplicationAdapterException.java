/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

public class CloudApplicationAdapterException extends Exception {
    private static final long serialVersionUID = 1L;

    public CloudApplicationAdapterException(String message) {
        super(message);
    }

    public CloudApplicationAdapterException(String message, Throwable cause) {
        super(message, cause);
    }
}
