/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cloud.connector.api.CloudMessage;
import oracle.cloud.connector.api.MessageHeader;

/** A REST call's message: template and query parameters, headers and payload. */
public class RESTCloudMessage implements CloudMessage {
    private final Map<String, String> templateParameters = new LinkedHashMap<String, String>();
    private final Map<String, String> queryParameters = new LinkedHashMap<String, String>();
    private final List<MessageHeader> headers = new ArrayList<MessageHeader>();
    private Object payload;

    public Map<String, String> getTemplateParameters() {
        return templateParameters;
    }

    public Map<String, String> getQueryParameters() {
        return queryParameters;
    }

    public void addMessageHeader(MessageHeader header) {
        headers.add(header);
    }

    public void removeMessageHeader(String name) {
        headers.removeIf(header -> header.getName().equalsIgnoreCase(name));
    }

    public List<MessageHeader> getMessageHeaders() {
        return headers;
    }

    public Object getMessagePayload() {
        return payload;
    }

    public void setMessagePayload(Object payload) {
        this.payload = payload;
    }
}
