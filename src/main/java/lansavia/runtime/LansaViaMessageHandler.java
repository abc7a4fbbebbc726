/*
 * Converts platform messages into LansaVia REST calls and back. handleRequestMessage saves the
 * invocation context and logger in fields, applies security configuration, and then builds the
 * request. Building the request fills template values into the resource URI, sets JSON content
 * type and a Bearer token header, records the verb and path in the context, and either clears the
 * payload or translates it from XML. handleResponseMessage translates the JSON reply to XML.
 * handleErrorMessage and the QName getters read the saved fields, so a request must pass through
 * the same instance before those methods are used.
 */
package lansavia.runtime;

import com.sun.jersey.api.client.Client;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import oracle.cloud.connector.api.CloudAdapterLoggingService;
import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudInvocationException;
import oracle.cloud.connector.api.CloudMessage;
import oracle.cloud.connector.api.RemoteApplicationAuthenticationException;
import oracle.cloud.connector.impl.HTTPHeaderBuilder;
import oracle.cloud.connector.impl.RESTCloudMessage;
import oracle.cloud.connector.impl.RESTFaultGenerator;
import oracle.cloud.connector.impl.RESTMessageHandler;
import oracle.cloud.connector.impl.rest.RESTResource;
import oracle.cloud.connector.impl.rest.RTAuthUtil;
import oracle.cloud.security.oauth.client.AccessToken;

import lansavia.util.LansaViaCloudAdapterConstants;

public class LansaViaMessageHandler extends RESTMessageHandler {

	/* Invocation context kept as a field for access in the entire class */

	private CloudInvocationContext context = null;
	/**
	 * Assigned only in handleRequestMessage; handleResponseMessage and handleErrorMessage use it
	 * directly, without a null check.
	 */
	private CloudAdapterLoggingService logger;
	String accesskey;
	String secretKey;

	/**
	 * Reads runtimeException from the saved field context, not from the invocationContext
	 * argument. It always returns false, even after handing an authentication failure to the
	 * security handler.
	 */
	public boolean handleErrorMessage(CloudInvocationContext invocationContext, CloudMessage message)
			throws CloudInvocationException {
		Object runtimeException = context.getContextObject("runtimeException");

		// Authentication failures are handed to the security handler
		if (runtimeException instanceof RemoteApplicationAuthenticationException) {
			logger.logInfo("[LansaViaMessageHandler] remoteApplicationAuthenticationException - passing to REST message security handler...");
			getMessageSecurityHandler().handleAuthenticationErrorMessage(context, message);
		}
		return false;
	}

	public boolean handleRequestMessage(CloudInvocationContext context, CloudMessage message)
			throws CloudInvocationException {
		// Saved so that later calls on this handler can reach the same context.
		this.context = context;
		this.logger = context.getLoggingService();
		logger.logInfo("[LansaViaMessageHandler] handleRequestMessage() called on LansaVia adapter...");
		try {
			// Security configuration is applied before the request is built, so the Authorization
			// header set afterwards replaces any header it added.
			getMessageSecurityHandler().addSecurityConfiguration((RESTCloudMessage) message, context);
			processRequestMessageExecution(context, message);
		} catch (Exception e) {
			logger.logError("[LansaViaMessageHandler] error occured in handleRequestMessage", e);
			// Any exception from security setup or request building is logged and rethrown as a
			// header-processing fault.
			throw RESTFaultGenerator.RequestHandler.headerProcessingException(e, context);
		}
		logger.logInfo("[LansaViaMessageHandler] handleRequestMessage() successfully completed.");
		return true;
	}

	private void processRequestMessageExecution(CloudInvocationContext context, CloudMessage message) throws Exception {

		Map<String, String> cp = context.getCloudConnectionProperties();

		Map<String, String> opProperties = context.getCloudOperationProperties();
		Map<String, String> templateParams = ((RESTCloudMessage) message).getTemplateParameters();
		String resourceUri = opProperties.get("ResourceURI");
		// Example: ResourceURI "/orders/{id}" with template parameter id=42 becomes "/orders/42".
		// The check looks for the bare key, but only the braced form is replaced.
		if (!templateParams.isEmpty()) {
			for (Map.Entry<String, String> entry : templateParams.entrySet()) {
				if (resourceUri.contains(entry.getKey())) {
					resourceUri = resourceUri.replace("{" + entry.getKey() + "}", entry.getValue());
				}
			}
		}
		Map<String, String> queryparams = ((RESTCloudMessage) message).getQueryParameters();
		Map<String, Object> headers = new HashMap<String, Object>();
		String httpMethod = opProperties.get(LansaViaCloudAdapterConstants.HTTP_VERB);
		// The token is fetched from the invocation context; only its token string is used below.
		AccessToken accessToken = RTAuthUtil.retrieveAccessToken(context);
		Client client = new Client();
		RESTResource restResource = new RESTResource(resourceUri, client);
		HTTPHeaderBuilder contentTypeHeaderBuilder = new HTTPHeaderBuilder();
		HTTPHeaderBuilder authorizationHeaderBuilder = new HTTPHeaderBuilder();

		// Explicitly adding the Content Type header

		message.addMessageHeader(contentTypeHeaderBuilder.setName("Content-Type").addValue("application/json").build());

		// Example: token "abc" gives the header value "Bearer abc".
		String authorizationHeader = "Bearer " + accessToken.getAccessToken();

		// The existing header is removed first so that the message carries a single Authorization
		// header.
		message.removeMessageHeader("Authorization");
		message.addMessageHeader(authorizationHeaderBuilder.setName("Authorization").addValue(authorizationHeader).build());

		// Records the HTTP verb from operation properties and the ResourceURI as configured,
		// meaning the form before template values were filled in.
		context.setContextObject("targetOperation", httpMethod);
		context.setContextObject("operationPath",
				opProperties.get("ResourceURI"));

		MediaType sourceMediaType = MediaType.APPLICATION_JSON_TYPE;

		// Operations without a request element send no body; the others have their XML payload
		// translated to JSON by the base class.
		if (!context.getCloudOperationProperties().containsKey("RequestElementName")) {
			message.setMessagePayload(null);
		} else {
			translateMessageFromXML(context, message, sourceMediaType);
		}

	}

	public boolean handleResponseMessage(CloudInvocationContext context, CloudMessage message)
			throws CloudInvocationException {

		logger.logInfo("[LansaViaMessageHandler] handleResponseMessage() called on LansaVia adapter...");

		// The response body is assumed to be JSON before translation to XML.
		MediaType sourceMediaType = MediaType.APPLICATION_JSON_TYPE;

		logger.logInfo("[LansaViaMessageHandler] handleResponseMessage() got the queryParams and jca props.");

		translateMessageToXML(context, message, sourceMediaType);
		logger.logInfo("[LansaViaMessageHandler] handleResponseMessage() completed...");
		return true;
	}

	/**
	 * Builds the element name from operation properties on the saved context, so it depends on
	 * handleRequestMessage having run first.
	 */
	protected QName getRequestElementQName() {
		String localName = context.getCloudOperationProperties().get("RequestElementName");
		String nameSpace = context.getCloudOperationProperties().get("RequestElementNS");
		return new QName(nameSpace, localName);
	}

	protected QName getResponseElementQName() {
		String localName = context.getCloudOperationProperties().get("ResponseElementName");
		String nameSpace = context.getCloudOperationProperties().get("ResponseElementNS");
		return new QName(nameSpace, localName);
	}

}
