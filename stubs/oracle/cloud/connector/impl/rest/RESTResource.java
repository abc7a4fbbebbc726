/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl.rest;

import com.sun.jersey.api.client.Client;

/** A service resource by URI, with the client that reaches it. */
public class RESTResource {
    private final String uri;
    private final Client client;

    public RESTResource(String uri, Client client) {
        this.uri = uri;
        this.client = client;
    }

    public String getUri() {
        return uri;
    }

    public Client getClient() {
        return client;
    }
}
