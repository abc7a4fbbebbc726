/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

/** The runtime logger; this stand-in writes to standard error. */
public class CloudAdapterLoggingService {
    public void logInfo(String message) {
        System.err.println("[INFO] " + message);
    }

    public void logError(String message, Throwable error) {
        System.err.println("[ERROR] " + message + ": " + error);
    }
}
