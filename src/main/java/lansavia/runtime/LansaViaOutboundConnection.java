/*
 * Outbound connection that a connection factory creates for each request. It records the
 * invocation context seen in getCloudOperation, builds its handler list lazily, creates a fresh
 * session manager on each request, and tracks closure with a flag that isValid reads.
 */
package lansavia.runtime;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.connector.api.CloudApplicationConnectionFactory;
import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudInvocationException;
import oracle.cloud.connector.api.CloudMessageHandler;
import oracle.cloud.connector.api.CloudOperation;
import oracle.cloud.connector.api.EndpointFactory;
import oracle.cloud.connector.api.SessionManager;
import oracle.cloud.connector.impl.AbstractCloudApplicationConnection;

/**
 * Outbound connection that registers the LansaVia handler and reports REST for every endpoint.
 */
public class LansaViaOutboundConnection extends AbstractCloudApplicationConnection {

	/**
	 * Set by close and never cleared, so once closed a connection reports itself invalid
	 * permanently.
	 */
	boolean m_closed;

	private CloudApplicationConnectionFactory m_connectionFactory;
	private List<CloudMessageHandler> messageHandlers;
	private EndpointFactory retrieveFileEndpointFactory;

	/**
	 * Holds the context from the most recent getCloudOperation call.
	 */
	CloudInvocationContext context = null;

	@Override
	public CloudOperation getCloudOperation(CloudInvocationContext context)
			throws CloudInvocationException {
		this.context = context;
		return super.getCloudOperation(context);
	}


	/**
	 * The factory reference is kept, but nothing else is built until a method needs it.
	 */
	public LansaViaOutboundConnection(CloudApplicationConnectionFactory connectionFactory) {

		m_connectionFactory = connectionFactory;
	}

	public void close() {
		m_closed = true;
	}

	public SessionManager getSessionManager() {

		// Returns a new manager on each call rather than a shared instance.
		return new LansaViaCloudSessionManager();
	}

	public boolean isValid() {

		return !m_closed;
	}

	public String getEndpointType(String name) {
		// The endpoint name is ignored; every endpoint is treated as REST.
		return "REST";
	}


	// Registers the LansaVia message handler
	protected List<CloudMessageHandler> getMessageHandlers() {
		// The list is built once per connection and holds a single LansaViaMessageHandler.
		if (messageHandlers == null) {
			messageHandlers = new ArrayList<CloudMessageHandler>();
			messageHandlers.add(new LansaViaMessageHandler());
		}
		return messageHandlers;
	}

}
