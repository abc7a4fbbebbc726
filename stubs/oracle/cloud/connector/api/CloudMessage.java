/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.api;

import java.util.List;

public interface CloudMessage {
    void addMessageHeader(MessageHeader header);

    void removeMessageHeader(String name);

    List<MessageHeader> getMessageHeaders();

    Object getMessagePayload();

    void setMessagePayload(Object payload);
}
