/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.service;

/** The host's design-time logger; this stand-in writes to standard error. */
public class LoggerService {
    public enum Level { DEBUG, INFO, WARNING, SEVERE }

    public void log(Level level, String message) {
        System.err.println("[" + level + "] " + message);
    }

    public void logInfo(String message) {
        log(Level.INFO, message);
    }

    public void logSevere(String message) {
        log(Level.SEVERE, message);
    }
}
