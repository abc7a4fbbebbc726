/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.service;

/** The host's services by type; this stand-in serves the logger. */
public class ServiceRegistry {
    private final LoggerService logger = new LoggerService();

    public Object getService(Class<?> type) {
        return type == LoggerService.class ? logger : null;
    }
}
