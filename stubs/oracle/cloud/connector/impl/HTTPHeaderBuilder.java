/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.cloud.connector.api.MessageHeader;

public class HTTPHeaderBuilder {
    private String name;
    private final List<String> values = new ArrayList<String>();

    public HTTPHeaderBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public HTTPHeaderBuilder addValue(String value) {
        values.add(value);
        return this;
    }

    public MessageHeader build() {
        return new MessageHeader(name, new ArrayList<String>(values));
    }
}
