/*
 * Represents one REST session. The constructor initialises the given session manager with the
 * invocation context before reading the logging service from that context. The typed getter and
 * setter pass through to the base class's session-manager slot.
 */
package lansavia.runtime;

import oracle.cloud.connector.api.CloudAdapterLoggingService;
import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudInvocationException;
import oracle.cloud.connector.impl.RESTSession;

/**
 * REST session whose manager is expected to be a LansaViaCloudSessionManager.
 */
public class LansaViaCloudSession extends RESTSession {

	private CloudAdapterLoggingService loggingService;
	private CloudInvocationContext context;

	/**
	 * The manager passed in is initialised but not stored by this constructor;
	 * setRestSessionManager must be called to attach it.
	 */
	public LansaViaCloudSession(LansaViaCloudSessionManager lansaViaCloudSessionManager, String sessionID,
			CloudInvocationContext context) throws CloudInvocationException {
		super(sessionID);
		this.context = context;
		lansaViaCloudSessionManager.initialize(context);
		loggingService = context.getLoggingService();

	}

	public LansaViaCloudSessionManager getRestSessionManager() {
	    // Casts whatever manager the base class holds, so it throws ClassCastException if a
	    // different manager type was set through the base setter.
	    return (LansaViaCloudSessionManager) getSessionManager();
	}

	public void setRestSessionManager(LansaViaCloudSessionManager lansaViaCloudSessionManager) {
	    setSessionManager(lansaViaCloudSessionManager);
	}
}
