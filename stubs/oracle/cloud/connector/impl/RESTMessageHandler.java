/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import java.util.Iterator;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.json.XML;

import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudMessage;
import oracle.cloud.connector.api.CloudMessageHandler;

/** The host's REST message handler: turns XML payloads into JSON and back. */
public abstract class RESTMessageHandler implements CloudMessageHandler {
    private final RESTMessageSecurityHandler securityHandler = new RESTMessageSecurityHandler();

    public RESTMessageSecurityHandler getMessageSecurityHandler() {
        return securityHandler;
    }

    /** The XML payload's root element becomes the JSON payload; xmlns attributes are dropped. */
    public void translateMessageFromXML(CloudInvocationContext context, CloudMessage message, MediaType mediaType) {
        JSONObject document = XML.toJSONObject((String) message.getMessagePayload(), true);
        Object root = document.isEmpty() ? null : document.get(document.keys().next());
        JSONObject body = root instanceof JSONObject ? (JSONObject) root : new JSONObject();
        for (Iterator<String> keys = body.keys(); keys.hasNext();) {
            if (keys.next().startsWith("xmlns")) {
                keys.remove();
            }
        }
        message.setMessagePayload(body.toString());
    }

    /** The JSON payload becomes XML under the response element. */
    public void translateMessageToXML(CloudInvocationContext context, CloudMessage message, MediaType mediaType) {
        String payload = (String) message.getMessagePayload();
        JSONObject body = payload == null || payload.isBlank() ? new JSONObject() : new JSONObject(payload);
        QName element = getResponseElementQName();
        message.setMessagePayload("<" + element.getLocalPart() + " xmlns=\"" + element.getNamespaceURI() + "\">"
                + XML.toString(body) + "</" + element.getLocalPart() + ">");
    }

    protected abstract QName getRequestElementQName();

    protected abstract QName getResponseElementQName();
}
