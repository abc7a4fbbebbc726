/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

public class RESTSession {
    private final String sessionID;
    private RESTSessionManager sessionManager;

    public RESTSession(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public RESTSessionManager getSessionManager() {
        return sessionManager;
    }

    public void setSessionManager(RESTSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
